/*
 * Directions to the action with id toRTPermissionDetailsAction, carrying one PermissionDetail
 * under "permissionDetail". getArguments checks at runtime whether the PermissionDetail class is
 * Parcelable, then Serializable, and throws UnsupportedOperationException when it is neither.
 * Equality is by reference identity of the held detail, while hashCode uses the detail's own hash.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.permissiondetails.PermissionDetail;

import java.io.Serializable;

public final class ToRTPermissionDetailsAction implements NavDirections {

    public final PermissionDetail permissionDetail;

    public ToRTPermissionDetailsAction(PermissionDetail permissionDetail) {
        this.permissionDetail = permissionDetail;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The branch depends only on the class, so it is identical for every call.
        if (Parcelable.class.isAssignableFrom(PermissionDetail.class)) {
            // The cast through Object lets this compile regardless of PermissionDetail's declared
            // type.
            result.putParcelable("permissionDetail", (Parcelable) (Object) permissionDetail);
        } else if (Serializable.class.isAssignableFrom(PermissionDetail.class)) {
            result.putSerializable("permissionDetail", permissionDetail);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(PermissionDetail.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.toRTPermissionDetailsAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ToRTPermissionDetailsAction)) return false;

        ToRTPermissionDetailsAction that = (ToRTPermissionDetailsAction) o;
        // The actions are equal only when they hold the very same PermissionDetail instance.
        if (permissionDetail != that.permissionDetail) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash comes from PermissionDetail.hashCode. Identical instances, the only equal case
        // above, therefore hash alike.
        return permissionDetail.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ToRTPermissionDetailsAction(permissionDetail=").append(permissionDetail).append(')').toString();
    }
}
