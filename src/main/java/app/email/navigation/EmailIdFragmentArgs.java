/*
 * Carries one required navigation argument, a non-null policy number, with value equality, so
 * instances holding equal numbers compare equal and hash alike.
 */
package app.email.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import deeplink.BundleKeyChecker;

import kotlin.jvm.internal.Intrinsics;

public final class EmailIdFragmentArgs implements NavArgs {
    public final String policyNumber;

    public EmailIdFragmentArgs(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public static final EmailIdFragmentArgs fromBundle(Bundle bundle) {
        // Two failure paths: an absent key throws the "is missing" error before getString runs,
        // and a key present with a null value throws the "non-null" error.
        if (BundleKeyChecker.hasKey(bundle, "bundle", EmailIdFragmentArgs.class, "policyNumber")) {
            String string = bundle.getString("policyNumber");
            if (string != null) {
                return new EmailIdFragmentArgs(string);
            }
            throw new IllegalArgumentException("Argument \"policyNumber\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"policyNumber\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailIdFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.policyNumber, ((EmailIdFragmentArgs) obj).policyNumber);
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares only policyNumber; fromBundle never builds an instance
        // with a null number.
        return this.policyNumber.hashCode();
    }

    @Override
    public String toString() {
        // Produces, e.g., EmailIdFragmentArgs(policyNumber=ABC123).
        StringBuilder builder = new StringBuilder("EmailIdFragmentArgs(policyNumber=");
        builder.append(this.policyNumber);
        builder.append(')');
        return builder.toString();
    }
}
