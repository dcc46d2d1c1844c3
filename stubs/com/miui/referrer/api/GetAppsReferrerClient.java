// Stand-in for Xiaomi's GetApps install-referrer library (com.miui.referrer), which no registry serves: a client for a device without the GetApps store (every device but Xiaomi's), so a connection reports "not supported" and holds no referrer.
package com.miui.referrer.api;

import android.content.Context;

public final class GetAppsReferrerClient {
    /** Response code of a device without the GetApps referrer service. */
    public static final int FEATURE_NOT_SUPPORTED = 2;

    public static final Companion Companion = new Companion();

    private boolean connected;

    private GetAppsReferrerClient() {
    }

    public boolean isReady() {
        return connected;
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        connected = false;
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    public void endConnection() {
        connected = false;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("GetApps referrer service not connected");
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder newBuilder(Context context) {
            return new Builder(context);
        }
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
