/*
 * Identifies edit trip and trip confirmation controls as UiElementId keys, each reported by
 * getValue under a string equal to its constant name.
 */
package app.tracking2;

public enum EditTripElement implements UiElementId {

    /**
     * Reports the same "DATE_LINK" string as DateLinkElement.DATE_LINK.
     */
    DATE_LINK("DATE_LINK"),
    EDIT_TRIP_LINK("EDIT_TRIP_LINK"),
    CONFIRM_TRIP_BUTTON("CONFIRM_TRIP_BUTTON"),
    CONFIRM_ALL_TRIPS_BUTTON("CONFIRM_ALL_TRIPS_BUTTON"),
    CONFIRM_ALL_TRIPS_I_UNDERSTAND_BUTTON("CONFIRM_ALL_TRIPS_I_UNDERSTAND_BUTTON"),
    CONFIRM_ALL_TRIPS_DONT_ASK_ME_AGAIN_BUTTON("CONFIRM_ALL_TRIPS_DONT_ASK_ME_AGAIN_BUTTON"),
    CONFIRM_ALL_TRIPS_CANCEL_BUTTON("CONFIRM_ALL_TRIPS_CANCEL_BUTTON");

    private final String value;

    EditTripElement(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
