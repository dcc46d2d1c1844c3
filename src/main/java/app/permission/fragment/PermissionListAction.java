package app.permission.fragment;

import app.command.BaseUiCommand;

/**
 * Commands of the permission list screen (posted on the view model's commands).
 */
public abstract class PermissionListAction extends BaseUiCommand {
    public PermissionListAction() {
        super();
    }
}
