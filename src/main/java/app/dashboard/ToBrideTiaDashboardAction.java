/*
 * Represents one navigation action with a single boolean argument, written to the Bundle under
 * isInitialLoad. Equality and hashing depend only on that boolean.
 */
package app.dashboard;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

/**
 * Navigation to the BrideTia dashboard; isInitialLoad defaults to false here, unlike the
 * registration args, which default to true.
 */
public final class ToBrideTiaDashboardAction implements NavDirections {
    public final boolean isInitialLoad;

    public ToBrideTiaDashboardAction() {
        this(false);
    }

    public ToBrideTiaDashboardAction(boolean isInitialLoad) {
        this.isInitialLoad = isInitialLoad;
    }

    @Override
    public int getActionId() {
        return R.id.toBrideTiaDashboardAction;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is written even when the value is false, so the reader sees the explicit value
        // rather than any default of its own.
        bundle.putBoolean("isInitialLoad", this.isInitialLoad);
        return bundle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ToBrideTiaDashboardAction)) return false;
        ToBrideTiaDashboardAction other = (ToBrideTiaDashboardAction) o;
        return this.isInitialLoad == other.isInitialLoad;
    }

    @Override
    public int hashCode() {
        // Yields 1 for true and 0 for false. For example, new
        // ToBrideTiaDashboardAction(false).hashCode() is 0.
        int result = this.isInitialLoad ? 1 : 0;
        return result != 0 ? 1 : result;
    }

    @Override
    public String toString() {
        return "ToBrideTiaDashboardAction(isInitialLoad=" + this.isInitialLoad + ')';
    }
}
