/*
 * Event categories with their labels. The enum implements HasValue rather than EventName, so a
 * category cannot be passed where an EventName is required.
 */
package app.tracking;

public enum EventCategory implements HasValue {

    URL_NAVIGATION("URL NAVIGATION"),
    NATIVE_NAVIGATION("NATIVE NAVIGATION"),
    ANDROID("ANDROID"),
    LOGIN_ERROR("LOGIN ERROR"),
    LOGOUT("LOGOUT"),
    LOGIN("LOGIN"),
    SIDE_MENU("SIDE MENU"),
    WEBVIEW("WEBVIEW");

    private final String value;

    EventCategory(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
