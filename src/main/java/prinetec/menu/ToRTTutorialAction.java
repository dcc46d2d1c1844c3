/*
 * Navigation directions for the tutorial destination, carrying one flag that marks the tutorial as
 * opened from settings. getArguments writes the flag into a Bundle, and equals, hashCode and
 * toString depend only on it.
 */
package prinetec.menu;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public final class ToRTTutorialAction implements NavDirections {
    public final boolean isFromSettings;

    /**
     * Defaults to true, the value TutorialClick also passes.
     */
    public ToRTTutorialAction() {
        this.isFromSettings = true;
    }

    public ToRTTutorialAction(boolean isFromSettings) {
        this.isFromSettings = isFromSettings;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ToRTTutorialAction) && this.isFromSettings == ((ToRTTutorialAction) obj).isFromSettings;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromSettings", this.isFromSettings);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toRTTutorialAction;
    }

    @Override
    public int hashCode() {
        // Yields 1 for true and 0 for false, so equal instances always hash alike.
        boolean value = this.isFromSettings;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("ToRTTutorialAction(isFromSettings=").append(this.isFromSettings).append(')').toString();
    }
}
