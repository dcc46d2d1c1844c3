/*
 * Navigation action for R.id.toRemoteConfigLoadingAction that carries one boolean, isInitialLoad,
 * which is true when the no-argument constructor is used.
 */
package app.garrevel;

import android.os.Bundle;

import androidx.navigation.NavDirections;


import com.solvobex.pm.internet.mobile.android.libertymutual.R;


public final class ToRemoteConfigLoadingAction implements NavDirections {
    public final boolean isInitialLoad;

    public ToRemoteConfigLoadingAction() {
        this.isInitialLoad = true;
    }

    public ToRemoteConfigLoadingAction(boolean isInitialLoad) {
        this.isInitialLoad = isInitialLoad;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToRemoteConfigLoadingAction)) {
            return false;
        }
        if (this.isInitialLoad == ((ToRemoteConfigLoadingAction) obj).isInitialLoad) {
            return true;
        }
        return false;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.toRemoteConfigLoadingAction;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInitialLoad", this.isInitialLoad);
        return bundle;
    }

    /**
     * Gives 1 for true and 0 for false, matching equals, which compares only this flag.
     */
    public int hashCode() {
        boolean initialLoad = this.isInitialLoad;
        if (initialLoad) {
            return 1;
        }
        return initialLoad ? 1 : 0;
    }

    public String toString() {
        return new StringBuilder("ToRemoteConfigLoadingAction(isInitialLoad=").append(this.isInitialLoad).append(')').toString();
    }
}
