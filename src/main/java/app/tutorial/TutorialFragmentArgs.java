/*
 * Typed navigation arguments for the tutorial, with one optional flag. When the bundle lacks the
 * key, the flag defaults to false.
 */
package app.tutorial;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import deeplink.BundleKeyChecker;

public final class TutorialFragmentArgs implements NavArgs {
    public final boolean isFromSettings;

    public TutorialFragmentArgs() {
        this.isFromSettings = false;
    }

    public static final TutorialFragmentArgs fromBundle(Bundle bundle) {
        // Without this key check, getBoolean would also yield false, but the check keeps the
        // default explicit.
        boolean isFromSettings = BundleKeyChecker.hasKey(bundle, "bundle", TutorialFragmentArgs.class, "isFromSettings")
                ? bundle.getBoolean("isFromSettings")
                : false;
        return new TutorialFragmentArgs(isFromSettings);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TutorialFragmentArgs)) {
            return false;
        }
        if (this.isFromSettings != ((TutorialFragmentArgs) obj).isFromSettings) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Returns 1 for true and 0 for false.
        boolean value = this.isFromSettings;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TutorialFragmentArgs(isFromSettings=");
        return sb.append(this.isFromSettings).append(')').toString();
    }

    public TutorialFragmentArgs(boolean isFromSettings) {
        this.isFromSettings = isFromSettings;
    }
}
