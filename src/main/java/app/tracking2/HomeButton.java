/*
 * Eight UiElementId constants for home screen controls; each emitted string is HOME_ followed by
 * the constant name, with one exception.
 */
package app.tracking2;

public enum HomeButton implements UiElementId {
    /**
     * This is the exception: the underscore between VIEW and DOCUMENTS is dropped, giving
     * HOME_VIEWDOCUMENTS_BUTTON, unlike the VIEW_DOCUMENTS form in IdCardDetailButton.
     */
    VIEW_DOCUMENTS_BUTTON("HOME_VIEWDOCUMENTS_BUTTON"),
    ROADSIDE_BUTTON("HOME_ROADSIDE_BUTTON"),
    CAROUSEL_CLAIMS_BUTTON("HOME_CAROUSEL_CLAIMS_BUTTON"),
    CAROUSEL_AGENT_BUTTON("HOME_CAROUSEL_AGENT_BUTTON"),
    CAROUSEL_POLICIES_BUTTON("HOME_CAROUSEL_POLICIES_BUTTON"),
    GETIDCARDS_BUTTON("HOME_GETIDCARDS_BUTTON"),
    CAROUSEL_BRIDETIA_DASHBOARD_BUTTON("HOME_CAROUSEL_BRIDETIA_DASHBOARD_BUTTON"),
    CAROUSEL_BRIDETIA_TRIPS_BUTTON("HOME_CAROUSEL_BRIDETIA_TRIPS_BUTTON");

    private final String value;

    HomeButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
