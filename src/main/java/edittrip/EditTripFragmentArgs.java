package edittrip;

import android.os.Bundle;
import android.support.v4.media.b_2;

import deeplink.BundleKeyChecker;

import n3.f_2;

/**
 * Navigation arguments for the edit-trip screen; driveId is required and non-null.
 */
public final class EditTripFragmentArgs implements androidx.navigation.e_2 {
    public final String driveId;

    public EditTripFragmentArgs(String driveId) {
        this.driveId = driveId;
    }

    /**
     * Missing key and null value are told apart: each throws IllegalArgumentException with its own
     * message.
     */
    public static final EditTripFragmentArgs fromBundle(Bundle bundle) {
        if (!BundleKeyChecker.containsKey(bundle, "bundle", EditTripFragmentArgs.class, "driveId")) {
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
        // Equal exactly when the driveId strings are equal.
        return !(f_2.b(this.driveId, that.driveId) ^ true);
    }

    @Override
    public int hashCode() {
        return this.driveId.hashCode();
    }

    @Override
    public String toString() {
        return b_2.a(b_2.c("EditTripFragmentArgs(driveId="), this.driveId, ')');
    }
}
