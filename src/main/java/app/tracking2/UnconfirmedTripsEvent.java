/*
 * Lists three unconfirmed trips events, an empty list and single or bulk confirmation, as
 * ValueGroup values reported under their constant names.
 */
package app.tracking2;

public enum UnconfirmedTripsEvent implements ValueGroup {

    UNCONFIRMED_TRIPS_NO_TRIPS("UNCONFIRMED_TRIPS_NO_TRIPS"),
    INDIVIDUAL_TRIP_CONFIRMATION("INDIVIDUAL_TRIP_CONFIRMATION"),
    BULK_TRIP_CONFIRMATION("BULK_TRIP_CONFIRMATION");

    private final String value;

    UnconfirmedTripsEvent(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
