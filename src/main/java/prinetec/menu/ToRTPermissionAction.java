/*
 * Navigation directions for the permission list destination. They carry a single display style,
 * which getArguments writes into a Bundle. equals, hashCode and toString all depend only on that
 * style, so two instances with the same style are interchangeable as directions.
 */
package prinetec.menu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.permissionlist.PermissionListDisplayStyle;

import java.io.Serializable;

public final class ToRTPermissionAction implements NavDirections {
    public final PermissionListDisplayStyle displayStyle;

    /**
     * With no argument the style defaults to Settings, the same value PermissionsClick passes.
     */
    public ToRTPermissionAction() {
        this.displayStyle = PermissionListDisplayStyle.Settings;
    }

    public ToRTPermissionAction(PermissionListDisplayStyle permissionListDisplayStyle) {
        this.displayStyle = permissionListDisplayStyle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToRTPermissionAction)) {
            return false;
        }
        // Reference comparison on the style, so equality holds only when both refer to the same
        // style object.
        return this.displayStyle == ((ToRTPermissionAction) obj).displayStyle;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The style goes in as a Parcelable when its type implements Parcelable, otherwise as a
        // Serializable; if it implements neither, the returned Bundle has no displayStyle entry.
        if (Parcelable.class.isAssignableFrom(PermissionListDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(PermissionListDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", this.displayStyle);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toRTPermissionAction;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal instances share the same style and therefore the same
        // hash.
        return this.displayStyle.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ToRTPermissionAction(displayStyle=");
        builder.append(this.displayStyle);
        builder.append(')');
        return builder.toString();
    }
}
