/*
 * Holds the one required GarreVelType navigation argument, built from a Bundle by fromBundle and
 * compared by that type value.
 */
package app.garrevel;


import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import deeplink.BundleKeyChecker;


import com.calnoto.consumer.presentation.garrevel.GarreVelType;

import java.io.Serializable;

public final class GarreVelFragmentArgs implements NavArgs {
    public final GarreVelType garreVelType;

    public GarreVelFragmentArgs(GarreVelType garreVelType) {
        this.garreVelType = garreVelType;
    }

    /**
     * Fails with IllegalArgumentException when the key is absent or its value is null, and with
     * UnsupportedOperationException when the type is neither Parcelable nor Serializable; for
     * example, a Bundle without "garreVelType" ends at the final throw.
     */
    public static final GarreVelFragmentArgs fromBundle(Bundle bundle) {
        GarreVelType garreVelType;
        if (BundleKeyChecker.hasKey(bundle, "bundle", GarreVelFragmentArgs.class, "garreVelType")) {
            // A Java enum is always Serializable, so an enum type passes this check.
            if (!Parcelable.class.isAssignableFrom(GarreVelType.class) && !Serializable.class.isAssignableFrom(GarreVelType.class)) {
                throw new UnsupportedOperationException(new StringBuilder().append(GarreVelType.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
            }
            // Bundle.get returns an untyped value, so a value of another type stored under this
            // key fails the cast with ClassCastException.
            garreVelType = (GarreVelType) bundle.get("garreVelType");
            if (garreVelType == null) {
                throw new IllegalArgumentException("Argument \"garreVelType\" is marked as non-null but was passed a null value.");
            }
            return new GarreVelFragmentArgs(garreVelType);
        }
        throw new IllegalArgumentException("Required argument \"garreVelType\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GarreVelFragmentArgs)) {
            return false;
        }
        // Identity comparison is enough because the switch in GarreVelViewModel shows the
        // type is an enum, whose constants are singletons.
        if (this.garreVelType == ((GarreVelFragmentArgs) obj).garreVelType) {
            return true;
        }
        return false;
    }

    /**
     * Hashes the same value that equals compares, so equal instances give equal hash codes.
     */
    public int hashCode() {
        return this.garreVelType.hashCode();
    }

    public String toString() {
        return new StringBuilder("GarreVelFragmentArgs(garreVelType=").append(this.garreVelType).append(')').toString();
    }
}
