/*
 * Navigation request to the moveToRTFromCoreApp action. It carries one isInitialLoad flag, false
 * by default, which is written to the argument Bundle under that key.
 */
package app.home;

import android.os.Bundle;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public final class MoveToRTFromCoreApp implements androidx.navigation.NavDirections {
    public final boolean isInitialLoad;

    public MoveToRTFromCoreApp(boolean isInitialLoad) {
        super();
        this.isInitialLoad = isInitialLoad;
    }

    @Override()
    public int getActionId() {
        return R.id.moveToRTFromCoreApp;
    }

    public MoveToRTFromCoreApp() {
        this(false);
    }

    @Override()
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The flag is always written, so a false value arrives as an explicit entry rather than a
        // missing key.
        bundle.putBoolean("isInitialLoad", this.isInitialLoad);
        return bundle;
    }

    @Override()
    public boolean equals(Object other) {
        if (this == (other)) {
            return true;
        } else if (!(other instanceof MoveToRTFromCoreApp)) {
            return false;
        } else {
            MoveToRTFromCoreApp action = (MoveToRTFromCoreApp)other;
            return this.isInitialLoad == (action.isInitialLoad);
        }
    }

    @Override()
    public int hashCode() {
        // The hash is 1 when isInitialLoad is true and 0 otherwise, matching equals, which
        // compares only that flag.
        int initialLoad = this.isInitialLoad ? 1 : 0;
        if (initialLoad != 0) {
            initialLoad = 1;
        }

        return initialLoad;
    }

    @Override()
    public String toString() {
        return new StringBuilder("MoveToRTFromCoreApp(isInitialLoad=").append(isInitialLoad).append(')').toString();
    }
}
