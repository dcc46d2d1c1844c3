/*
 * Holds the registration fragment's one navigation argument, whether this is the initial load, and
 * rebuilds it from a Bundle. A missing key yields true, matching the no-argument constructor.
 */
package app.dashboard;

import android.os.Bundle;

import androidx.navigation.NavArgs;


import deeplink.BundleKeyChecker;

public final class RegistrationFragmentArgs implements NavArgs {
    public final boolean isInitialLoad;

    public RegistrationFragmentArgs() {
        this(true);
    }

    public RegistrationFragmentArgs(boolean isInitialLoad) {
        this.isInitialLoad = isInitialLoad;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RegistrationFragmentArgs)) {
            return false;
        } else {
            return this.isInitialLoad == ((RegistrationFragmentArgs) other).isInitialLoad;
        }
    }

    @Override
    public int hashCode() {
        // Gives 1 for true and 0 for false. The following step leaves that mapping unchanged.
        int result = isInitialLoad ? 1 : 0;

        if (result != 0) {
            result = 1;
        }

        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("RegistrationFragmentArgs(isInitialLoad=").append(isInitialLoad).append(')').toString();
    }

    public static final RegistrationFragmentArgs fromBundle(Bundle bundle) {
        boolean isInitialLoad;
        // The key check comes first so that a bundle without the key falls back to true. Reading
        // directly with getBoolean would default to false.
        if (BundleKeyChecker.hasKey(bundle, "bundle", RegistrationFragmentArgs.class, "isInitialLoad")) {
            isInitialLoad = bundle.getBoolean("isInitialLoad");
        } else {
            isInitialLoad = true;
        }

        return new RegistrationFragmentArgs(isInitialLoad);
    }
}
