package app.bridetia.tripdetails;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

/**
 * Opens the details of an unconfirmed trip (RTTripDetailsUnconfirmedFragment, which confirms the
 * trip when it is left), from the trips screen's unconfirmed tab.
 */
public final class UnconfirmedTripDetailAction implements NavDirections {
    public final String driveId;

    public UnconfirmedTripDetailAction(String driveId) {
        this.driveId = driveId;
    }

    @Override
    public int getActionId() {
        return R.id.tripDetailUnconfirmedAction;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putString("driveId", driveId);
        return result;
    }

    @Override
    public String toString() {
        return "UnconfirmedTripDetailAction(driveId=" + driveId + ')';
    }
}
