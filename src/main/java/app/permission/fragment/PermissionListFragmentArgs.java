/*
 * Typed navigation arguments for the permission list, holding the display style. fromBundle reads
 * the style from a Bundle and falls back to Settings when the key is absent; equality and hashing
 * depend only on that style.
 */
package app.permission.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.calnoto.bridetia.presentation.permissionlist.PermissionListDisplayStyle;

import java.io.Serializable;



import deeplink.BundleKeyChecker;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionListFragmentArgs implements NavArgs {
  public final PermissionListDisplayStyle displayStyle;

  public PermissionListFragmentArgs() {
    // The no-argument form uses the same Settings default as a Bundle with no displayStyle key.
    this(PermissionListDisplayStyle.Settings);
  }

  public PermissionListFragmentArgs(PermissionListDisplayStyle permissionListDisplayStyle) {
    Intrinsics.checkNotNullParameter(permissionListDisplayStyle, "displayStyle");
    this.displayStyle = permissionListDisplayStyle;
  }

  public static final PermissionListFragmentArgs fromBundle(Bundle bundle) {
    PermissionListDisplayStyle style;
    // Only when the key is present is a value read and checked; a missing key goes to the Settings
    // fallback below.
    if (BundleKeyChecker.hasKey(bundle, "bundle", PermissionListFragmentArgs.class, "displayStyle")) {
      // The Bundle can hold the style only if the type is Parcelable or Serializable; otherwise
      // this throws UnsupportedOperationException.
      if (!Parcelable.class.isAssignableFrom(PermissionListDisplayStyle.class)
          && !Serializable.class.isAssignableFrom(PermissionListDisplayStyle.class)) {
        throw new UnsupportedOperationException(new StringBuilder().append(PermissionListDisplayStyle.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
      }
      style = (PermissionListDisplayStyle) bundle.get("displayStyle");
      // A key that is present but maps to null is rejected, not replaced by the default; only a
      // missing key gets Settings.
      if (style == null) {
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
    // Styles are compared by reference, which matches equals for enum or singleton constants.
    if (this.displayStyle == ((PermissionListFragmentArgs) obj).displayStyle) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes only the style, which keeps it consistent with equals.
    return this.displayStyle.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PermissionListFragmentArgs(displayStyle=");
    sb.append(this.displayStyle);
    sb.append(')');
    return sb.toString();
  }
}
