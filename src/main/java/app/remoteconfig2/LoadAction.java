/*
 * Describes navigation to the load destination and carries one boolean, which it writes into the
 * arguments Bundle. Two actions are equal when their flags match.
 */
package app.remoteconfig2;

import android.os.Bundle;


import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public final class LoadAction
implements NavDirections {
    public final boolean isInitialLoad;

    public LoadAction() {
        // The no-argument form sets the flag to true.
        this(true);
    }

    public LoadAction(boolean bl2) {
        this.isInitialLoad = bl2;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A new Bundle is built on each call, with the flag stored under the key isInitialLoad.
        bundle.putBoolean("isInitialLoad", this.isInitialLoad);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.loadAction;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LoadAction)) {
            return false;
        }
        return this.isInitialLoad == ((LoadAction)object).isInitialLoad;
    }

    public final int hashCode() {
        // true hashes to 1 and false to 0, which matches equals.
        int n = this.isInitialLoad ? 1 : 0;
        if (n == 0) return n;
        return 1;
    }

    public final String toString() {
        return new StringBuilder("LoadAction(isInitialLoad=").append(this.isInitialLoad).append(')').toString();
    }
}
