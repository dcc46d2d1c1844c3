/*
 * Lists side menu open and close events as ValueGroup values. getValue equals the constant name
 * except for SIDE_MENU_MY_PROFILE_CLOSE, which reports "SIDE_MENU_MYPROFILE_CLOSE" without the
 * underscore.
 */
package app.tracking2;

public enum SideMenuEvent implements ValueGroup {

    SIDE_MENU_OPEN("SIDE_MENU_OPEN"),
    SIDE_MENU_CLOSE("SIDE_MENU_CLOSE"),
    SIDE_MENU_FAQ_CLOSE("SIDE_MENU_FAQ_CLOSE"),
    SIDE_MENU_MY_PROFILE_CLOSE("SIDE_MENU_MYPROFILE_CLOSE"),
    SIDE_MENU_LOGIN_CLOSE("SIDE_MENU_LOGIN_CLOSE"),
    SIDE_MENU_RIGHT_TRACK_SETTINGS_CLOSE("SIDE_MENU_RIGHT_TRACK_SETTINGS_CLOSE");

    private final String value;

    SideMenuEvent(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
