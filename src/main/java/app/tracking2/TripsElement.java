/*
 * Identifies trip and driving summary links, buttons and icons as UiElementId keys. Each is
 * reported by getValue under a string equal to its constant name, with no screen prefix.
 */
package app.tracking2;

public enum TripsElement implements UiElementId {

    TRIPS_LINK("TRIPS_LINK"),
    MILES_LINK("MILES_LINK"),
    DAYS_LEFT_LINK("DAYS_LEFT_LINK"),
    LEARN_MORE_BUTTON("LEARN_MORE_BUTTON"),
    REVIEW_AND_CONFIRMED_ALL_TRIPS_LINK("REVIEW_AND_CONFIRMED_ALL_TRIPS_LINK"),
    VIEW_TRIPS_LINK("VIEW_TRIPS_LINK"),
    VIEW_ALL_PERFORMANCE_BUTTON("VIEW_ALL_PERFORMANCE_BUTTON"),
    /**
     * This is a trips element key, separate from the SideMenuScreen value "SIDE_MENU".
     */
    BRIDETIA_SIDE_MENU("BRIDETIA_SIDE_MENU"),
    YEARLY_PROJECTED_SAVINGS_LINK("YEARLY_PROJECTED_SAVINGS_LINK"),
    TRIP_HEADER_ICON("TRIP_HEADER_ICON"),
    SOFT_BRAKING_LINK("SOFT_BRAKING_LINK"),
    VIEW_MY_ACHIEVEMENTS_BUTTON("VIEW_MY_ACHIEVEMENTS_BUTTON");

    private final String value;

    TripsElement(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
