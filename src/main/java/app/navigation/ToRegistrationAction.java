/*
 * Directions to the registration action, carrying one boolean under "isInitialLoad" that defaults
 * to false. Equality, hash and string form all depend only on that flag.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public final class ToRegistrationAction implements NavDirections {

    public final boolean isInitialLoad;

    public ToRegistrationAction(boolean isInitialLoad) {
        this.isInitialLoad = isInitialLoad;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Any reader of these arguments must look the flag up by this exact key.
        result.putBoolean("isInitialLoad", isInitialLoad);
        return result;
    }

    public ToRegistrationAction() {
        // The no-argument form sets the flag to false.
        this(false);
    }

    @Override
    public int getActionId() {
        return R.id.toRegistrationAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ToRegistrationAction)) return false;

        ToRegistrationAction that = (ToRegistrationAction) o;
        if (isInitialLoad != that.isInitialLoad) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The flag maps to 1 for true and 0 for false, matching equals, which compares only this
        // flag.
        return isInitialLoad ? 1 : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("ToRegistrationAction(isInitialLoad=").append(isInitialLoad).append(')').toString();
    }
}
