/*
 * Analytics events, each with its own reported name, which may differ from the constant, e.g.
 * GET_ID_CARDS maps to Get_ID_cards.
 */
package analytics2;

public enum AnalyticsEvent {
    LOGOUT("LOGOUT"),
    GET_ID_CARDS("Get_ID_cards"),
    SOFT_BRAKING_STATS_CARD("SoftBrakingStatsCard"),
    RT_TERMINATION_COMPLETED("BrideTiaCompletedScreen");

    private final String eventName;

    AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
