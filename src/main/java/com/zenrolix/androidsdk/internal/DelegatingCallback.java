package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;

/**
 * Continues a site-token request inside VisitorTokenManager. Type 0 hands the token on to
 * new-visitor creation, and any other type hands it to renewal of the stored visitor, passing
 * along the held callback and FCM token. The result object is cast to String, so only a String or
 * null result is accepted.
 */
public final class DelegatingCallback implements RequestCallback {
    public final int type;
    public final VisitorTokenManager manager;
    public final RequestCallback callback;
    public final String fcmToken;

    @Override
    public final void onResult(Object obj, GliaException gliaException) {
        switch (this.type) {
            case 0:
                VisitorTokenManager.accessOnSiteTokenForNewVisitor(this.manager, this.callback, this.fcmToken, (String) obj, gliaException);
                return;
            default:
                VisitorTokenManager.accessOnSiteTokenForRenewal(this.manager, this.callback, this.fcmToken, (String) obj, gliaException);
                return;
        }
    }

    public DelegatingCallback(VisitorTokenManager visitorTokenManager, RequestCallback requestCallback, String str, int i) {
        this.type = i;
        this.manager = visitorTokenManager;
        this.callback = requestCallback;
        this.fcmToken = str;
    }
}
