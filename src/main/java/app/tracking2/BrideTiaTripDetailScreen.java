package app.tracking2;

/**
 * The emitted value is "BrideTiaBottomTripDetailScreen", which differs from the constant name.
 */
public enum BrideTiaTripDetailScreen implements ChannelKey {
    RT_BOTTOM_TRIP_DETAIL_SCREEN("BrideTiaBottomTripDetailScreen");

    private final String value;

    BrideTiaTripDetailScreen(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ChannelKey
    public String getValue() {
        return this.value;
    }
}
