/*
 * Holds the single ValueGroup value for an empty confirmed trips list, reported by getValue as
 * "CONFIRMED_TRIPS_NO_TRIPS".
 */
package app.tracking2;

public enum ConfirmedTripsEmptyEvent implements ValueGroup {

    CONFIRMED_TRIPS_NO_TRIPS("CONFIRMED_TRIPS_NO_TRIPS");

    private final String value;

    ConfirmedTripsEmptyEvent(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
