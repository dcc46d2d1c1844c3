/*
 * Navigation directions to the trips destination, carrying which tab opens first; the no-argument
 * constructor picks UNCONFIRMED. getArguments stores the tab in a new Bundle under initialTab as a
 * Parcelable or a Serializable, whichever the tab type implements. equals, hashCode and toString
 * use only the tab.
 */
package app.dashboard2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.trips.InitialTab;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class TripsAction implements NavDirections {
    public final InitialTab initialTab;

    public TripsAction(InitialTab initialTab) {
        this.initialTab = initialTab;
    }

    public TripsAction() {
        // Default tab when the caller gives none.
        InitialTab tab = InitialTab.UNCONFIRMED;
        Intrinsics.checkNotNullParameter(tab, "initialTab");
        this.initialTab = tab;
    }

    @Override
    public int getActionId() {
        return R.id.tripsAction;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // If the tab type is neither Parcelable nor Serializable, the bundle is returned empty
        // instead of throwing.
        if (Parcelable.class.isAssignableFrom(InitialTab.class)) {
            bundle.putParcelable("initialTab", (Parcelable) (Object) this.initialTab);
        } else if (Serializable.class.isAssignableFrom(InitialTab.class)) {
            bundle.putSerializable("initialTab", this.initialTab);
        }
        return bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripsAction)) {
            return false;
        }
        // Tabs are compared by identity with ==.
        return this.initialTab == ((TripsAction) obj).initialTab;
    }

    public int hashCode() {
        // The tab's own hash, matching equals on the same instance.
        return this.initialTab.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TripsAction(initialTab=");
        sb.append(this.initialTab);
        sb.append(')');
        return sb.toString();
    }
}
