package app.tracking2;

/**
 * Ids for the program dashboard's controls (header and cards), tracked as clicks on the dashboard
 * screen. No file held them; the names are those the dashboard's click actions track.
 */
public enum EventInfo implements UiElementId {
    BRIDETIA_SIDE_MENU("BRIDETIA_SIDE_MENU"),
    DAYS_LEFT_LINK("DAYS_LEFT_LINK"),
    LEARN_MORE_BUTTON("LEARN_MORE_BUTTON"),
    MILES_LINK("MILES_LINK"),
    REVIEW_AND_CONFIRMED_ALL_TRIPS_LINK("REVIEW_AND_CONFIRMED_ALL_TRIPS_LINK"),
    TRIPS_LINK("TRIPS_LINK"),
    TRIP_HEADER_ICON("TRIP_HEADER_ICON"),
    VIEW_ALL_PERFORMANCE_BUTTON("VIEW_ALL_PERFORMANCE_BUTTON"),
    VIEW_TRIPS_LINK("VIEW_TRIPS_LINK"),
    YEARLY_PROJECTED_SAVINGS_LINK("YEARLY_PROJECTED_SAVINGS_LINK");

    private final String value;

    EventInfo(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
