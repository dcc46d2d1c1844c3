// Stand-in for Xiaomi's GetApps install-referrer library (com.miui.referrer), which no registry serves: the listener the AppsFlyer SDK implements.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
