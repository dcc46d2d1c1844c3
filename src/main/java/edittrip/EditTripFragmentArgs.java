/*
 * Holds the edit-trip screen's single navigation argument, the driveId string, which fromBundle
 * reads from a Bundle and which is compared by value.
 */
package edittrip;

import android.os.Bundle;

import deeplink.BundleKeyChecker;

import kotlin.jvm.internal.Intrinsics;

public final class EditTripFragmentArgs implements androidx.navigation.NavArgs {
    public final String driveId;

    public EditTripFragmentArgs(String driveId) {
        this.driveId = driveId;
    }

    public static final EditTripFragmentArgs fromBundle(Bundle bundle) {
        // A missing key and a present-but-null value are rejected separately, so each error
        // message says which of the two rules the bundle broke.
        if (!BundleKeyChecker.hasKey(bundle, "bundle", EditTripFragmentArgs.class, "driveId")) {
            throw new IllegalArgumentException("Required argument \"driveId\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("driveId");
        if (string != null) {
            return new EditTripFragmentArgs(string);
        }
        throw new IllegalArgumentException("Argument \"driveId\" is marked as non-null but was passed a null value.");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditTripFragmentArgs)) {
            return false;
        }
        EditTripFragmentArgs that = (EditTripFragmentArgs) other;
        // !(x ^ true) is just x, so two args are equal only when their driveId values are equal.
        return !(Intrinsics.areEqual(this.driveId, that.driveId) ^ true);
    }

    @Override
    public int hashCode() {
        // Assumes driveId is non-null; fromBundle guarantees that, but the public constructor does
        // not check it.
        return this.driveId.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("EditTripFragmentArgs(driveId=").append(this.driveId).append(')').toString();
    }
}
