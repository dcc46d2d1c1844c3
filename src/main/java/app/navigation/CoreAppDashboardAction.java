/*
 * Builds the arguments for the dashboard action, writing each of the three booleans under a key
 * that matches its field name. The no-argument constructor assumes the user arrived from login,
 * with the other two flags off. Equality compares all three flags. hashCode folds them with a
 * multiplier of 31, so each of the eight flag combinations gets a distinct value: 0, 1, 31, 32,
 * 961, 962, 992 or 993.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

/**
 * Directions to the dashboard with three flags describing where the user came from and whether to
 * go on to BrideTia.
 */
public final class CoreAppDashboardAction implements NavDirections {

    public final boolean isFromLogin;
    public final boolean isFromTutorial;
    public final boolean forwardToBrideTia;

    public CoreAppDashboardAction(boolean isFromLogin, boolean isFromTutorial, boolean forwardToBrideTia) {
        this.isFromLogin = isFromLogin;
        this.isFromTutorial = isFromTutorial;
        this.forwardToBrideTia = forwardToBrideTia;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The three keys are written in a fixed order, but a Bundle is keyed by name, so readers
        // do not depend on that order.
        result.putBoolean("isFromLogin", isFromLogin);
        result.putBoolean("isFromTutorial", isFromTutorial);
        result.putBoolean("forwardToBrideTia", forwardToBrideTia);
        return result;
    }

    public CoreAppDashboardAction() {
        // The defaults are isFromLogin true, isFromTutorial false and forwardToBrideTia false. So
        // new CoreAppDashboardAction() equals new CoreAppDashboardAction(true, false, false).
        this(true, false, false);
    }

    @Override
    public int getActionId() {
        return R.id.coreAppDashboardAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CoreAppDashboardAction)) return false;

        CoreAppDashboardAction that = (CoreAppDashboardAction) o;
        if (isFromLogin != that.isFromLogin) return false;
        if (isFromTutorial != that.isFromTutorial) return false;
        if (forwardToBrideTia != that.forwardToBrideTia) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Worked example for (true, false, true): result starts at 1, becomes 31*1+0 = 31, then
        // 31*31+1 = 962.
        int result = isFromLogin ? 1 : 0;
        result = 31 * result + (isFromTutorial ? 1 : 0);
        result = 31 * result + (forwardToBrideTia ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The output reads "CoreAppDashboardAction(isFromLogin=true, isFromTutorial=false,
        // forwardToBrideTia=false)" for the default instance.
        return new StringBuilder("CoreAppDashboardAction(isFromLogin=").append(isFromLogin).append(", isFromTutorial=").append(isFromTutorial).append(", forwardToBrideTia=").append(forwardToBrideTia).append(')').toString();
    }
}
