/*
 * Permission details action carrying a non-null action string, checked at construction and
 * returned by getDetails.
 */
package ui.permissiondetails;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAppDetailsEvent extends PermissionDetailsAction {
    public final String action;

    public OpenAppDetailsEvent(String action) {
        super();
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
    }

    /** The settings action (PermissionDetailsFragment.openAppDetails). */
    public final String getDetails() {
        return action;
    }
}
