/*
 * Supplies one ChannelKey for trip confirmation reached from edit trip, reported in camel case as
 * "TripConfirmationFromEditTrip".
 */
package app.tracking2;

public enum TripConfirmationScreen implements ChannelKey {

    TRIP_CONFIRMATION_FROM_EDIT_TRIP("TripConfirmationFromEditTrip");

    private final String value;

    TripConfirmationScreen(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
