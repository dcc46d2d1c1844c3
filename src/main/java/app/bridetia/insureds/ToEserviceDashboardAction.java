/*
 * Navigation directions for the eService dashboard action that carry three flags as bundle
 * arguments. getActionId names the action, and getArguments packs each flag under the key that
 * matches its field name; UnauthorizedNavigation writes the same keys by hand. Instances compare
 * and hash by the three flags.
 */
package app.bridetia.insureds;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public final class ToEserviceDashboardAction implements NavDirections {
    public final boolean isFromLogin;
    public final boolean isFromTutorial;
    public final boolean forwardToBrideTia;

    @Override
    public int getActionId() {
        // Resource id of the navigation action; the destination comes from the navigation graph.
        return R.id.toEserviceDashboardAction;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on every call, so callers can change it without affecting this
        // action.
        Bundle result = new Bundle();
        result.putBoolean("isFromLogin", this.isFromLogin);
        result.putBoolean("isFromTutorial", this.isFromTutorial);
        result.putBoolean("forwardToBrideTia", this.forwardToBrideTia);
        return result;
    }

    public ToEserviceDashboardAction(boolean isFromLogin, boolean isFromTutorial, boolean forwardToBrideTia) {
        this.isFromLogin = isFromLogin;
        this.isFromTutorial = isFromTutorial;
        this.forwardToBrideTia = forwardToBrideTia;
    }

    public ToEserviceDashboardAction() {
        // The defaults describe arriving from login, not from the tutorial, without forwarding to
        // BrideTia.
        this(true, false, false);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ToEserviceDashboardAction)) {
            return false;
        } else {
            ToEserviceDashboardAction action = (ToEserviceDashboardAction) other;
            // The flags are compared in declaration order, and the first mismatch returns false.
            if (this.isFromLogin != action.isFromLogin) {
                return false;
            } else if (this.isFromTutorial != action.isFromTutorial) {
                return false;
            } else {
                return this.forwardToBrideTia == action.forwardToBrideTia;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the flags as ((login*31)+tutorial)*31+forward, with true counting as 1. For
        // (true, false, true) this gives 31, then 961, then 962.
        int loginHash = this.isFromLogin ? 1 : 0;
        int result = loginHash * 31;

        int tutorialHash = this.isFromTutorial ? 1 : 0;
        result = (result + tutorialHash) * 31;

        int forwardHash = this.forwardToBrideTia ? 1 : 0;
        return result + forwardHash;
    }

    @Override
    public String toString() {
        return "ToEserviceDashboardAction(isFromLogin=" + this.isFromLogin + ", isFromTutorial=" + this.isFromTutorial + ", forwardToBrideTia=" + this.forwardToBrideTia + ')';
    }
}
