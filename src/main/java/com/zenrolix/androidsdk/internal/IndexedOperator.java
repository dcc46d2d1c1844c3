/*
 * Bundles fourteen small operations behind one class that implements both dh.f_2 and dh.g_2, and
 * an integer index fixes which operation an instance performs. apply casts its argument to the
 * type the chosen branch expects and forwards it to a static helper or getter. test does the same
 * for the two predicate branches. The fourteen public constants at the end give each index a name,
 * so callers share these instances rather than building new ones.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Optional;

import org.json.JSONObject;

// Shared function and predicate instances, selected by index.
final public class IndexedOperator implements dh.f_2, dh.g_2 {
    /**
     * Set once in the constructor and read by both apply and test to pick a branch.
     */
    public final int index;

    public IndexedOperator(int i) {
        this.index = i;
    }

    @Override
    public Object apply(Object from) {
        // Indices 3 and 4 have no case here, so they, 13 and any other unlisted value reach the
        // default mapMediaPair branch; an argument of the wrong type fails its cast with
        // ClassCastException.
        switch (this.index) {
            case 0:
                return ah.i_2.m((Response[]) from);
            case 1:
                return EngagementFileImpl.getScanResultObject((JSONObject) from);
            case 2:
                return ((Engagement2) from).getChannelUrl();
            case 5:
                return PubSubSubscriptions.subscribe((PubSubClient) from);
            case 6:
                return Optional.of((CallController2) from);
            case 7:
                return ((MedraConnection) from).getRequests();
            case 8:
                return MediaController.subscribeToChanges((PubSubClient.PubSubChannel) from);
            case 9:
                return MedraConnection.parse((JSONObject) from);
            case 10:
                return ((VisitorInfo) from).getAccessToken();
            case 11:
                return PermissionResults.convert((mi.n_2) from);
            case 12:
                return VisitorInfoManager.observeTopicsFor((PubSubClient.PubSubChannel) from);
            default:
                return VisitorInfoManager.mapMediaPair((l0.c_2) from);
        }
    }

    @Override
    public boolean test(Object obj) {
        // Only index 3 has its own case; 4, the CHECK_OMNICORE index, and every other value take
        // the default branch.
        switch (this.index) {
            case 3:
                return EngagementManager.isConnected((NetworkMonitor.NetworkState) obj);
            default:
                return ChannelFactory.checkOmnicore((Engagement2) obj);
        }
    }

    public static final IndexedOperator MERGE_RESPONSES = new IndexedOperator(0);
    public static final IndexedOperator SCAN_RESULT = new IndexedOperator(1);
    public static final IndexedOperator CHANNEL_URL = new IndexedOperator(2);
    public static final IndexedOperator IS_CONNECTED = new IndexedOperator(3);
    public static final IndexedOperator CHECK_OMNICORE = new IndexedOperator(4);
    public static final IndexedOperator CHANNEL_SUBSCRIPTION = new IndexedOperator(5);
    public static final IndexedOperator WRAP_CONFERENCE = new IndexedOperator(6);
    public static final IndexedOperator CONNECTION_REQUESTS = new IndexedOperator(7);
    public static final IndexedOperator CHANGE_EVENTS = new IndexedOperator(8);
    public static final IndexedOperator CONNECTION_FROM_JSON = new IndexedOperator(9);
    public static final IndexedOperator ACCESS_TOKEN = new IndexedOperator(10);
    public static final IndexedOperator PERMISSION_RESULT = new IndexedOperator(11);
    public static final IndexedOperator TOPICS = new IndexedOperator(12);
    public static final IndexedOperator MEDIA_PAIR = new IndexedOperator(13);
}
