/*
 * Navigation action to the dashboard that carries one boolean argument, false by default.
 * Equality, hash and text form depend only on that flag.
 */
package app.tutorial;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public final class ToRTDashboardAction implements NavDirections {
    public final boolean forwardToCoreApp;

    public ToRTDashboardAction() {
        this.forwardToCoreApp = false;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The flag is always written, so the destination reads an explicit false instead of
        // relying on a default.
        bundle.putBoolean("forwardToCoreApp", this.forwardToCoreApp);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toRTDashboardAction;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToRTDashboardAction)) {
            return false;
        }
        if (this.forwardToCoreApp != ((ToRTDashboardAction) obj).forwardToCoreApp) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Returns 1 for true and 0 for false, like Boolean's ordinal hash.
        boolean value = this.forwardToCoreApp;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ToRTDashboardAction(forwardToCoreApp=");
        return sb.append(this.forwardToCoreApp).append(')').toString();
    }

    public ToRTDashboardAction(boolean forwardToCoreApp) {
        this.forwardToCoreApp = forwardToCoreApp;
    }
}
