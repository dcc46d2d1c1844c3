/*
 * Permission details action with no data, shared through the INSTANCE singleton.
 */
package ui.permissiondetails;

public final class OpenSettingsEvent extends PermissionDetailsAction {
    public static final OpenSettingsEvent INSTANCE = new OpenSettingsEvent();

    public OpenSettingsEvent() {
        super();
    }
}
