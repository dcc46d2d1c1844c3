package com.talvario.sdk;

import com.squareup.otto.Subscribe;
import com.talvario.sdk.types.AuthStateChange;

/**
 * Follows the signed-in state of the SDK user for the model; when the user signs in the device
 * settings are synced with the server.
 */
public class AccountManager extends AbstractManager {
    private static final String TAG = "AccountManager";

    public AccountManager(Model model) {
        super(model);
    }

    public boolean isAuthenticated() {
        return model.isAuthenticated();
    }

    @Subscribe
    public void onAuthStateChange(AuthStateChange change) {
        CLog.i(TAG, "auth state " + change);
        if (change == AuthStateChange.AUTHENTICATED) {
            Syncher.get(appContext).scheduleWork(false);
        }
    }
}
