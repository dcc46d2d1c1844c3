package app.garrevel;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import androidx.recyclerview.widget.s_2;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import android.support.v4.media.b_2;

/**
 * Navigation action to remote config loading, carrying isInitialLoad as its only argument.
 */
public final class ToRemoteConfigLoadingAction implements NavDirections {
    public final boolean isInitialLoad;

    /**
     * The no-argument form always means an initial load.
     */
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
        // The flag travels under the key "isInitialLoad".
        bundle.putBoolean("isInitialLoad", this.isInitialLoad);
        return bundle;
    }

    public int hashCode() {
        // true hashes to 1 and false to 0, which stays consistent with equals comparing only this
        // flag.
        boolean initialLoad = this.isInitialLoad;
        if (initialLoad) {
            return 1;
        }
        return initialLoad ? 1 : 0;
    }

    public String toString() {
        return s_2.a(b_2.c("ToRemoteConfigLoadingAction(isInitialLoad="), this.isInitialLoad, ')');
    }
}
