/*
 * Directions to the permission action, carrying a PermissionListDisplayStyle under "displayStyle".
 * The no-argument constructor uses BlockingScreen. getArguments picks putParcelable or
 * putSerializable by a runtime class check. It has no throwing branch, so if neither interface
 * matched, the Bundle would come back without the key. Equality compares the style by reference,
 * and hashCode uses the style's hash.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.permissionlist.PermissionListDisplayStyle;

import java.io.Serializable;

public final class PermissionAction implements NavDirections {

    public final PermissionListDisplayStyle displayStyle;

    public PermissionAction(PermissionListDisplayStyle displayStyle) {
        this.displayStyle = displayStyle;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The check is on the style class, so the same branch is taken for every instance.
        if (Parcelable.class.isAssignableFrom(PermissionListDisplayStyle.class)) {
            // The cast through Object lets this line compile whatever the style type is declared
            // as.
            result.putParcelable("displayStyle", (Parcelable) (Object) displayStyle);
        } else if (Serializable.class.isAssignableFrom(PermissionListDisplayStyle.class)) {
            result.putSerializable("displayStyle", displayStyle);
        }
        return result;
    }

    public PermissionAction() {
        // With the default, new PermissionAction() equals new
        // PermissionAction(PermissionListDisplayStyle.BlockingScreen).
        this(PermissionListDisplayStyle.BlockingScreen);
    }

    @Override
    public int getActionId() {
        return R.id.permissionAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PermissionAction)) return false;

        PermissionAction that = (PermissionAction) o;
        // The style is compared by reference identity, not by equals.
        if (displayStyle != that.displayStyle) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return displayStyle.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("PermissionAction(displayStyle=").append(displayStyle).append(')').toString();
    }
}
