/*
 * Navigation arguments carrying a non-null display style, with LoggedOut as the default.
 */
package roadside;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;


import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.presentation.roadside.RoadsideDisplayStyle;

import deeplink.BundleKeyChecker;

import java.io.Serializable;

public final class RoadsideFragmentArgs implements NavArgs {
   public final RoadsideDisplayStyle displayStyle;

   public RoadsideFragmentArgs(RoadsideDisplayStyle displayStyle) {
      Intrinsics.checkNotNullParameter(displayStyle, "displayStyle");
      this.displayStyle = displayStyle;
   }

   public RoadsideFragmentArgs() {
      this(RoadsideDisplayStyle.LoggedOut);
   }

   /**
    * Builds arguments from a Bundle: a missing key gives LoggedOut, a present key must hold a
    * non-null value of the style type.
    */
   public static final RoadsideFragmentArgs fromBundle(Bundle bundle) {
      RoadsideDisplayStyle displayStyle;
      if (BundleKeyChecker.hasKey(bundle, "bundle", RoadsideFragmentArgs.class, "displayStyle")) {
         // Guards the raw bundle read: the style type must be Parcelable or Serializable,
         // otherwise UnsupportedOperationException is thrown before any value is read.
         if (!Parcelable.class.isAssignableFrom(RoadsideDisplayStyle.class) && !Serializable.class.isAssignableFrom(RoadsideDisplayStyle.class)) {
            throw new UnsupportedOperationException(new StringBuilder().append(RoadsideDisplayStyle.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
         }

         // The untyped read is cast, so a value of another type under this key throws
         // ClassCastException.
         displayStyle = (RoadsideDisplayStyle)bundle.get("displayStyle");
         // A key present with a null value throws IllegalArgumentException rather than falling
         // back to LoggedOut.
         if (displayStyle == null) {
            throw new IllegalArgumentException("Argument \"displayStyle\" is marked as non-null but was passed a null value.");
         }
      } else {
         displayStyle = RoadsideDisplayStyle.LoggedOut;
      }

      return new RoadsideFragmentArgs(displayStyle);
   }

   @Override
   public String toString() {
      return new StringBuilder("RoadsideFragmentArgs(displayStyle=").append(this.displayStyle).append(')').toString();
   }

   @Override
   public int hashCode() {
      return this.displayStyle.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RoadsideFragmentArgs)) {
         return false;
      } else {
         RoadsideFragmentArgs args = (RoadsideFragmentArgs)other;
         // Compares by reference; hashCode stays consistent because identical references share one
         // hash.
         return this.displayStyle == args.displayStyle;
      }
   }
}
