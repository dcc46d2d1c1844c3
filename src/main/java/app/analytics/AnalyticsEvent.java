package app.analytics;

/**
 * Analytics events with the names they are reported under.
 * */
public enum AnalyticsEvent {
    /**
     * Reported names differ in case; CUSTOM is lowercase, unlike the others.
     */
    LOAD("MOBILE_APP_LOAD"),
    CLICK("MOBILE_APP_CLICK"),
    CUSTOM("custom");

    private final String eventName;

    AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Provides the event name.
     */
    public String getEventName() {
        return eventName;
    }
}
