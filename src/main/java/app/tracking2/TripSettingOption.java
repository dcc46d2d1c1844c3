/*
 * Four UiElementId constants recording the state of two trip settings, each with a SELECTED and an
 * UNSELECTED form; every emitted string equals its constant name.
 */
package app.tracking2;

public enum TripSettingOption implements UiElementId {
    UPLOAD_TRIP_DATA_VIA_WIFI_SELECTED("UPLOAD_TRIP_DATA_VIA_WIFI_SELECTED"),
    UPLOAD_TRIP_DATA_VIA_WIFI_UNSELECTED("UPLOAD_TRIP_DATA_VIA_WIFI_UNSELECTED"),
    CONFIRM_ALL_TRIPS_WARNING_SELECTED("CONFIRM_ALL_TRIPS_WARNING_SELECTED"),
    CONFIRM_ALL_TRIPS_WARNING_UNSELECTED("CONFIRM_ALL_TRIPS_WARNING_UNSELECTED");

    private final String value;

    TripSettingOption(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
