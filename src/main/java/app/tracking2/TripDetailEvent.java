/*
 * Three ValueGroup constants for trip detail, disclaimer and header events, each emitting a string
 * that matches its constant name.
 */
package app.tracking2;

public enum TripDetailEvent implements ValueGroup {
    TRIP_DETAIL("TRIP_DETAIL"),
    TRIP_DISCLAIMER("TRIP_DISCLAIMER"),
    TRIP_HEADER("TRIP_HEADER");

    private final String value;

    TripDetailEvent(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ValueGroup
    public String getValue() {
        return this.value;
    }
}
