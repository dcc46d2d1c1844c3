/*
 * Navigation arguments for the permission details screen, holding one PermissionDetail read from a
 * Bundle under the key permissionDetail. fromBundle rejects a missing key or a null value with
 * IllegalArgumentException, and equals and hashCode depend only on that value.
 */
package ui.permissiondetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.calnoto.bridetia.presentation.permissiondetails.PermissionDetail;

import deeplink.BundleKeyChecker;


import java.io.Serializable;

public final class PermissionDetailsFragmentArgs implements NavArgs {
    public final PermissionDetail permissionDetail;

    public PermissionDetailsFragmentArgs(PermissionDetail permissionDetail) {
        this.permissionDetail = permissionDetail;
    }

    public static final PermissionDetailsFragmentArgs fromBundle(Bundle bundle) {
        if (BundleKeyChecker.hasKey(bundle, "bundle", PermissionDetailsFragmentArgs.class, "permissionDetail")) {
            Object obj;
            // PermissionDetail is an enum, as the view model's switch shows, and every Java enum
            // is Serializable, so this check passes for it.
            if (!Parcelable.class.isAssignableFrom(PermissionDetail.class) && !Serializable.class.isAssignableFrom(PermissionDetail.class)) {
                throw new UnsupportedOperationException(new StringBuilder().append(PermissionDetail.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
            } else if ((obj = bundle.get("permissionDetail")) == null) {
                throw new IllegalArgumentException("Argument \"permissionDetail\" is marked as non-null but was passed a null value.");
            } else {
                // The stored value is cast without a type check, so a different kind of object
                // under this key throws ClassCastException.
                return new PermissionDetailsFragmentArgs((PermissionDetail) obj);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"permissionDetail\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Identity comparison is enough because each enum constant exists only once.
        if (!(obj instanceof PermissionDetailsFragmentArgs) || this.permissionDetail != ((PermissionDetailsFragmentArgs) obj).permissionDetail) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal args share the same constant and so the same hash.
        return this.permissionDetail.hashCode();
    }

    @Override
    public String toString() {
        return "PermissionDetailsFragmentArgs(permissionDetail=" + this.permissionDetail + ')';
    }
}
