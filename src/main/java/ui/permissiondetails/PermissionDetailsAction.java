package ui.permissiondetails;

import app.command.SimpleCommand;

/**
 * Commands the permission detail view model posts to PermissionDetailsFragment: open the app's
 * details page or the system settings screen for the permission.
 */
public abstract class PermissionDetailsAction extends SimpleCommand {
}
