/*
 * Single UiElementId constant whose getValue returns TRIP_DETAIL_BACK_BUTTON, the same text as the
 * constant name.
 */
package app.tracking2;

public enum TripDetailBackButton implements UiElementId {
    TRIP_DETAIL_BACK_BUTTON("TRIP_DETAIL_BACK_BUTTON");

    private final String value;

    TripDetailBackButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
