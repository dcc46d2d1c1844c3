/*
 * Close and dismiss event names for the side menu and a web view; getValue returns each label.
 * WEBVIEW_DISMISS keeps its underscore in the label, while the others use spaces.
 */
package app.tracking;

public enum CloseEvent implements EventName {

    SIDE_MENU_FAQ_CLOSE("SIDE MENU FAQ CLOSE"),
    SIDE_MENU_MYPROFILE_CLOSE("SIDE MENU MYPROFILE CLOSE"),
    SIDE_MENU_LOGIN_CLOSE("SIDE MENU LOGIN CLOSE"),
    SIDE_MENU_CLOSE("SIDE MENU CLOSE"),
    SIDE_MENU_RT_SETTINGS_CLOSE("SIDE MENU RT SETTINGS CLOSE"),
    WEBVIEW_DISMISS("WEBVIEW_DISMISS");

    private final String value;

    CloseEvent(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
