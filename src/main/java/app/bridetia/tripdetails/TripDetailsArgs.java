/*
 * Navigation arguments for the trip details screen, holding the single required drive id, which
 * fromBundle rebuilds from a Bundle.
 */
package app.bridetia.tripdetails;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import deeplink.BundleKeyChecker;

import kotlin.jvm.internal.Intrinsics;

public final class TripDetailsArgs implements NavArgs {
    public final String driveId;

    public TripDetailsArgs(String driveId) {
        this.driveId = driveId;
    }

    /**
     * Fails with IllegalArgumentException in two cases: the key is absent, as judged by
     * BundleKeyChecker, or the key is present with a null value. Otherwise the string becomes the
     * drive id.
     */
    public static final TripDetailsArgs fromBundle(Bundle bundle) {
        if (!BundleKeyChecker.hasKey(bundle, "bundle", TripDetailsArgs.class, "driveId")) {
            throw new IllegalArgumentException("Required argument \"driveId\" is missing and does not have an android:defaultValue");
        } else {
            String string = bundle.getString("driveId");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"driveId\" is marked as non-null but was passed a null value.");
            } else {
                return new TripDetailsArgs(string);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripDetailsArgs)) {
            return false;
        }
        TripDetailsArgs other = (TripDetailsArgs) obj;
        if (!Intrinsics.areEqual(this.driveId, other.driveId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the drive id's own hash, which matches equals, since equals compares only
        // that field.
        return this.driveId.hashCode();
    }

    @Override
    public String toString() {
        // The text reads RTTripDetailsFragmentArgs(driveId=...).
        return new StringBuilder("RTTripDetailsFragmentArgs(driveId=").append(this.driveId).append(')').toString();
    }
}
