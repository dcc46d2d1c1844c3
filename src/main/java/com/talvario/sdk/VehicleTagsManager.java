package com.talvario.sdk;

import com.squareup.otto.Subscribe;
import com.talvario.sdk.types.AuthStateChange;

/**
 * Keeps the user's vehicles and their tags: they are forgotten when the user signs out.
 */
public class VehicleTagsManager extends AbstractManager {
    private static final String TAG = "VehicleTagsManager";

    public VehicleTagsManager(Model model) {
        super(model);
    }

    @Subscribe
    public void onAuthStateChange(AuthStateChange change) {
        if (change == AuthStateChange.DEREGISTERED) {
            CLog.i(TAG, "signed out: clearing vehicles");
            VehicleDb.get(appContext).clear();
        }
    }
}
