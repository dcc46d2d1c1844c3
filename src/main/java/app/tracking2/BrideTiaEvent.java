/*
 * Lists event names reported as ValueGroup values. Each constant's getValue returns a string
 * identical to its own constant name, so renaming a constant leaves the reported string unchanged
 * unless its constructor argument is edited too.
 */
package app.tracking2;

public enum BrideTiaEvent implements ValueGroup {

    IN_APP_NOTIFICATION("IN_APP_NOTIFICATION"),
    WELCOME("WELCOME"),
    RIGHT_TRACK_DASHBOARD_PERFORMANCE_SUMMARY("RIGHT_TRACK_DASHBOARD_PERFORMANCE_SUMMARY"),
    UNCONFIRMED_TRIPS_SUMMARY("UNCONFIRMED_TRIPS_SUMMARY"),
    CONFIRMED_TRIPS_SUMMARY("CONFIRMED_TRIPS_SUMMARY"),
    SAVINGS_TIPS("SAVINGS_TIPS"),
    SOFT_BRAKING("SOFT_BRAKING"),
    DRIVER_PERFORMANCE_RANKINGS_SUMMARY("DRIVER_PERFORMANCE_RANKINGS_SUMMARY"),
    PULLDOWN_REFRESH("PULLDOWN_REFRESH"),
    TRENDING_SCORE("TRENDING_SCORE");

    private final String value;

    BrideTiaEvent(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
