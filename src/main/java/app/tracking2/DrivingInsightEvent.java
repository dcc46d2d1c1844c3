/*
 * Lists driving insight events as ValueGroup values whose getValue string equals the constant
 * name.
 */
package app.tracking2;

public enum DrivingInsightEvent implements ValueGroup {

    PERFORMANCE_DETAIL("PERFORMANCE_DETAIL"),
    PERFORMANCE_SUMMARY("PERFORMANCE_SUMMARY"),
    NO_HARD_BRAKING_EVENTS("NO_HARD_BRAKING_EVENTS"),
    NO_RAPID_ACCELERATION_EVENTS("NO_RAPID_ACCELERATION_EVENTS"),
    RAPID_ACCELERATION("RAPID_ACCELERATION"),
    HARD_BRAKING("HARD_BRAKING"),
    LATE_NIGHT_DRIVING("LATE_NIGHT_DRIVING"),
    /**
     * Reports the same string as BrideTiaEvent.UNCONFIRMED_TRIPS_SUMMARY, so the reported value
     * alone does not tell the two enums apart.
     */
    UNCONFIRMED_TRIPS_SUMMARY("UNCONFIRMED_TRIPS_SUMMARY");

    private final String value;

    DrivingInsightEvent(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
