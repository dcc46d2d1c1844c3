package app.permission.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.calnoto.bridetia.presentation.permissionlist.PermissionListDisplayStyle;

import java.io.Serializable;

import format.ClassNameFormatter;

import android.support.v4.media.b_2;

import deeplink.BundleKeyChecker;

import checks.Intrinsics;

/**
 * Navigation arguments for the permission list; displayStyle is never null.
 */
public final class PermissionListFragmentArgs implements NavArgs {
  public final PermissionListDisplayStyle displayStyle;

  /**
   * Settings is the default style, matching fromBundle when the key is absent.
   */
  public PermissionListFragmentArgs() {
    this(PermissionListDisplayStyle.Settings);
  }

  public PermissionListFragmentArgs(PermissionListDisplayStyle permissionListDisplayStyle) {
    Intrinsics.checkNotNullParameter(permissionListDisplayStyle, "displayStyle");
    this.displayStyle = permissionListDisplayStyle;
  }

  public static final PermissionListFragmentArgs fromBundle(Bundle bundle) {
    PermissionListDisplayStyle style;
    // An absent key is allowed and yields Settings; a present key must hold a non-null value.
    if (BundleKeyChecker.containsKey(bundle, "bundle", PermissionListFragmentArgs.class, "displayStyle")) {
      // Guards the bundle read: the type must be storable in a Bundle.
      if (!Parcelable.class.isAssignableFrom(PermissionListDisplayStyle.class)
          && !Serializable.class.isAssignableFrom(PermissionListDisplayStyle.class)) {
        throw new UnsupportedOperationException(ClassNameFormatter.format(PermissionListDisplayStyle.class, new StringBuilder(),
            " must implement Parcelable or Serializable or must be an Enum."));
      }
      style = (PermissionListDisplayStyle) bundle.get("displayStyle");
      if (style == null) {
        // A key present with a null value is rejected, not replaced by the default.
        throw new IllegalArgumentException("Argument \"displayStyle\" is marked as non-null but was passed a null value.");
      }
    } else {
      style = PermissionListDisplayStyle.Settings;
    }
    return new PermissionListFragmentArgs(style);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PermissionListFragmentArgs)) {
      return false;
    }
    // Enum constants are singletons, so identity comparison is enough.
    if (this.displayStyle == ((PermissionListFragmentArgs) obj).displayStyle) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return this.displayStyle.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = b_2.c("PermissionListFragmentArgs(displayStyle=");
    sb.append(this.displayStyle);
    sb.append(')');
    return sb.toString();
  }
}
