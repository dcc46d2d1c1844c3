/*
 * Dashboard action that asks for navigation to the permission list with a given display style. The
 * style is required non-null and is the only field used by equals, hashCode and toString.
 */
package app.dashboard2;


import com.calnoto.bridetia.presentation.permissionlist.PermissionListDisplayStyle;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateToPermissionScreenAction extends DashboardAction {
    public final PermissionListDisplayStyle permissionDisplayStyle;

    public NavigateToPermissionScreenAction(PermissionListDisplayStyle permissionListDisplayStyle) {
        super();
        // Rejecting null here lets hashCode call the style's hashCode without a check.
        Intrinsics.checkNotNullParameter(permissionListDisplayStyle, "permissionDisplayStyle");
        this.permissionDisplayStyle = permissionListDisplayStyle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToPermissionScreenAction)) {
            return false;
        }
        // Identity comparison: only the same style instance matches.
        return this.permissionDisplayStyle == ((NavigateToPermissionScreenAction) obj).permissionDisplayStyle;
    }

    @Override
    public int hashCode() {
        return this.permissionDisplayStyle.hashCode();
    }

    @Override
    public String toString() {
        // Logged as NavigateToPermissionScreen with the style.
        StringBuilder sb = new StringBuilder("NavigateToPermissionScreen(permissionDisplayStyle=");
        sb.append(this.permissionDisplayStyle);
        sb.append(')');
        return sb.toString();
    }
}
