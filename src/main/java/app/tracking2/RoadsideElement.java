/*
 * Identifies roadside assistance controls as UiElementId keys. Most getValue strings are the
 * constant name behind a ROADSIDE_ prefix, such as "ROADSIDE_BACK_BUTTON", but
 * ADD_ROADSIDE_COVERAGE_LINK reports "ROADSIDE_ADD_COVERAGE_LINK".
 */
package app.tracking2;

public enum RoadsideElement implements UiElementId {

    CALL_ICON_TAPPED("ROADSIDE_CALL_ICON_TAPPED"),
    REQUEST_ROADSIDE_ASSISTANCE_BUTTON("ROADSIDE_REQUEST_ROADSIDE_ASSISTANCE_BUTTON"),
    CALL_ROADSIDE_ASSISTANCE_BUTTON("ROADSIDE_CALL_ROADSIDE_ASSISTANCE_BUTTON"),
    NEED_MORE_INFORMATION_LINK("ROADSIDE_NEED_MORE_INFORMATION_LINK"),
    ADD_ROADSIDE_COVERAGE_LINK("ROADSIDE_ADD_COVERAGE_LINK"),
    BACK_BUTTON("ROADSIDE_BACK_BUTTON"),
    /**
     * This and the next constant report strings that do not contain their constant names, so look
     * their values up here rather than deriving them.
     */
    ROADSIDE_ASSISTANCE_AGERO_REQUEST_BUTTON("ROADSIDE_ASSISTANCE_MODAL_OPEN_AGERO_WEBVIEW"),
    ROADSIDE_ASSISTANCE_AGERO_DISMISS_BUTTON("ROADSIDE_ASSISTANCE_MODAL_SCREEN_DISMISSED");

    private final String value;

    RoadsideElement(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
