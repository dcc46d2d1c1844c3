/*
 * Supplies one ChannelKey for the unconfirmed trips screen, reported as
 * "BrideTiaUnconfirmedTripsScreen" rather than RT_UNCONFIRMED_TRIPS_SCREEN.
 */
package app.tracking2;

public enum UnconfirmedTripsScreen implements ChannelKey {

    RT_UNCONFIRMED_TRIPS_SCREEN("BrideTiaUnconfirmedTripsScreen");

    private final String value;

    UnconfirmedTripsScreen(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
