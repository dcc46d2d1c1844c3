/*
 * Navigation directions that pack one boolean into a Bundle under "isInitialLoad" and report
 * R.id.brideTiaAction as the action id. A NavController can navigate with an instance of it. The
 * object is immutable, and equality, hashing and the string form all depend on that single flag.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

/**
 * Directions to the BrideTia destination with an initial-load flag under "isInitialLoad".
 */
public final class BrideTiaAction implements NavDirections {

    public final boolean isInitialLoad;

    public BrideTiaAction(boolean isInitialLoad) {
        this.isInitialLoad = isInitialLoad;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Whatever reads these arguments must use the same key spelling as the one written here.
        result.putBoolean("isInitialLoad", isInitialLoad);
        return result;
    }

    /**
     * The no-argument form sets the flag to false.
     */
    public BrideTiaAction() {
        this(false);
    }

    @Override
    public int getActionId() {
        return R.id.brideTiaAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BrideTiaAction)) return false;

        BrideTiaAction that = (BrideTiaAction) o;
        if (isInitialLoad != that.isInitialLoad) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // True hashes to 1 and false to 0, which matches equals comparing only this flag.
        return isInitialLoad ? 1 : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("BrideTiaAction(isInitialLoad=").append(isInitialLoad).append(')').toString();
    }
}
