/*
 * Supplies one ChannelKey for the confirmed trips screen. Its getValue returns the camel-case
 * "BrideTiaConfirmedTripsScreen" rather than the constant name.
 */
package app.tracking2;

public enum ConfirmedTripsScreen implements ChannelKey {

    RT_CONFIRMED_TRIPS_SCREEN("BrideTiaConfirmedTripsScreen");

    private final String value;

    ConfirmedTripsScreen(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
