/*
 * Navigation action to the trips screen that carries the tab to open first. The no-argument
 * constructor selects the unconfirmed tab. Equality and hash depend only on that tab.
 */
package app.info;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.trips.InitialTab;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class BrideTiaTripsAction implements NavDirections {
    public final InitialTab initialTab;

    public BrideTiaTripsAction() {
        // Default tab, checked for null the same way the generated navigation code checks its
        // arguments.
        InitialTab tab = InitialTab.UNCONFIRMED;
        Intrinsics.checkNotNullParameter(tab, "initialTab");
        this.initialTab = tab;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The tab is stored as a Parcelable when its type is one, otherwise as a Serializable. If
        // it is neither, the bundle is returned empty.
        if (Parcelable.class.isAssignableFrom(InitialTab.class)) {
            bundle.putParcelable("initialTab", (Parcelable) (Object) this.initialTab);
        } else if (Serializable.class.isAssignableFrom(InitialTab.class)) {
            bundle.putSerializable("initialTab", this.initialTab);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.brideTiaTripsAction;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrideTiaTripsAction)) {
            return false;
        }
        // Tabs are compared by reference, so two actions are equal only when they hold the same
        // tab constant.
        if (this.initialTab != ((BrideTiaTripsAction) obj).initialTab) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The tab must not be null here, because its hash is taken directly.
        return this.initialTab.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("BrideTiaTripsAction(initialTab=");
        sb.append(this.initialTab);
        sb.append(')');
        return sb.toString();
    }

    public BrideTiaTripsAction(InitialTab initialTab) {
        this.initialTab = initialTab;
    }
}
