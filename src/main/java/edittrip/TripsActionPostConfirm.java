/*
 * Describes the navigation to the trips screen after a confirmation: a fixed action id plus an
 * arguments Bundle carrying initialTab and userHasConfirmedTrip. It acts as a value object, so
 * equals, hashCode and toString all derive from these two fields.
 */
package edittrip;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.trips.InitialTab;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class TripsActionPostConfirm implements NavDirections {
    public final InitialTab initialTab;
    public final boolean userHasConfirmedTrip;

    /**
     * Default destination: the UNCONFIRMED tab, with userHasConfirmedTrip false.
     */
    public TripsActionPostConfirm() {
        InitialTab initialTab = InitialTab.UNCONFIRMED;
        Intrinsics.checkNotNullParameter(initialTab, "initialTab");
        this.initialTab = initialTab;
        this.userHasConfirmedTrip = false;
    }

    /**
     * initialTab is not null-checked here, and hashCode dereferences it.
     */
    public TripsActionPostConfirm(InitialTab initialTab, boolean z) {
        this.initialTab = initialTab;
        this.userHasConfirmedTrip = z;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // InitialTab is stored as whichever Bundle type it implements, checked at runtime; if it
        // were neither Parcelable nor Serializable, the key would be left out and only the boolean
        // would be sent.
        if (Parcelable.class.isAssignableFrom(InitialTab.class)) {
            bundle.putParcelable("initialTab", (Parcelable) (Object) this.initialTab);
        } else if (Serializable.class.isAssignableFrom(InitialTab.class)) {
            bundle.putSerializable("initialTab", this.initialTab);
        }
        bundle.putBoolean("userHasConfirmedTrip", this.userHasConfirmedTrip);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.tripsActionPostConfirm;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TripsActionPostConfirm)) {
            return false;
        }
        TripsActionPostConfirm that = (TripsActionPostConfirm) other;
        // initialTab is compared by identity (!=), not with equals.
        return (this.initialTab != that.initialTab || this.userHasConfirmedTrip != that.userHasConfirmedTrip) ? false : true;
    }

    @Override
    public int hashCode() {
        // Combines with a multiplier of 31; for example, a tab hash of 2 with userHasConfirmedTrip
        // true gives 2 * 31 + 1 = 63.
        int iHashCode = this.initialTab.hashCode() * 31;
        boolean z = this.userHasConfirmedTrip;
        if (z) {
            z = true;
        }
        return iHashCode + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilderC = new StringBuilder("TripsActionPostConfirm(initialTab=");
        stringBuilderC.append(this.initialTab);
        stringBuilderC.append(", userHasConfirmedTrip=");
        return stringBuilderC.append(this.userHasConfirmedTrip).append(')').toString();
    }
}
