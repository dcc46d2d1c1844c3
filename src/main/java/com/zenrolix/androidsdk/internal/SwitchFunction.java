/*
 * Serves as several different callbacks, with each preset constant fixing a selector that picks
 * the work. accept, apply and test each switch on that selector and call a static helper in
 * another class: accept handles errors and a network state, apply converts values, and test
 * filters them. Only the cases listed in a method are matched; any other selector falls into that
 * method's default branch.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.comms.Media;

import java.util.Optional;

import org.json.JSONObject;

public final class SwitchFunction implements dh.e_2, dh.g_2, dh.f_2 {
    public static final SwitchFunction ERROR_HANDLER = new SwitchFunction(0);
    public static final SwitchFunction EVENT_PAYLOAD_FILTER = new SwitchFunction(1);
    public static final SwitchFunction LISTEN_ERROR_HANDLER = new SwitchFunction(2);
    public static final SwitchFunction APP_STATE_FILTER = new SwitchFunction(3);
    public static final SwitchFunction ENGAGEMENT_ERROR_LOGGER = new SwitchFunction(4);
    public static final SwitchFunction OPTIONAL_ENGAGEMENT = new SwitchFunction(5);
    public static final SwitchFunction PAIR_FILTER = new SwitchFunction(6);
    public static final SwitchFunction DISCONNECTED_FILTER = new SwitchFunction(7);
    public static final SwitchFunction MEDIA_STATUS_PARSER = new SwitchFunction(8);
    public static final SwitchFunction NETWORK_STATE_CONSUMER = new SwitchFunction(9);
    public static final SwitchFunction MEDIA_STATUS_FILTER = new SwitchFunction(10);
    public static final SwitchFunction UPGRADE_OFFER_FILTER = new SwitchFunction(11);
    public static final SwitchFunction JSON_PARSER = new SwitchFunction(12);
    public static final SwitchFunction JSON_PAYLOAD_PARSER = new SwitchFunction(13);
    /**
     * Set once in the constructor; the constants use 0 to 13, and each is matched in the method
     * that fits its role.
     */
    public final int selector;

    public SwitchFunction(int n) {
        this.selector = n;
    }

    @Override
    public void accept(Object object) {
        switch (this.selector) {
            case 0:
                ErrorHandlers.onError((Throwable) object);
                return;
            case 2:
                EngagementRequestImpl.onListenError((Throwable) object);
                return;
            case 4:
                EngagementImpl.logError2((Throwable) object);
                return;
            // Any selector other than 0, 2 and 4 lands here, for example NETWORK_STATE_CONSUMER
            // with 9; the cast throws ClassCastException if the object is not a NetworkState.
            default:
                VisitorTokenManager.invokeLogForegroundRenewal((NetworkMonitor.NetworkState) object);
                return;
        }
    }

    @Override
    public Object apply(Object object) {
        switch (this.selector) {
            case 5:
                // Optional.get throws NoSuchElementException on an empty Optional, so
                // OPTIONAL_ENGAGEMENT expects only present values.
                return (Engagement2) ((Optional) object).get();
            case 8:
                return AudioController.parseMediaStatus2((String) object);
            case 12:
                return ChatMessageService.parseJson((JSONObject) object);
            // Reached by JSON_PAYLOAD_PARSER with 13 and by any selector other than 5, 8 or 12.
            default:
                return ChatMessageService.parseJsonPayload((JSONObject) object);
        }
    }

    @Override
    public boolean test(Object object) {
        switch (this.selector) {
            case 1:
                return EngagementFileImpl.isEventPayload((JSONObject) object);
            case 3:
                return ClientLogger.testAppState((AppLifecycle.AppState) object);
            case 6:
                return MediaController.testPair((l0.c_2) object);
            case 7:
                return MedraConnection.isDisconnectedState((MedraConnection.ConnectionState) object);
            case 10:
                return VideoImpl.testMediaStatus((Media.Status) object);
            // Reached by UPGRADE_OFFER_FILTER with 11 and by any selector other than 1, 3, 6, 7 or
            // 10.
            default:
                return VisitorInfoManager.testUpgradeOffer((UpgradeOfferPayload) object);
        }
    }
}
