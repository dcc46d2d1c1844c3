/*
 * Three UiElementId constants for the trips view menus and the back control; each getValue returns
 * a string identical to the constant name.
 */
package app.tracking2;

public enum TripsButton implements UiElementId {
    TRIPS_UNCONFIRMED_MENU_BUTTON("TRIPS_UNCONFIRMED_MENU_BUTTON"),
    TRIPS_CONFIRMED_MENU_BUTTON("TRIPS_CONFIRMED_MENU_BUTTON"),
    TRIPS_BACK_BUTTON("TRIPS_BACK_BUTTON");

    private final String value;

    TripsButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
