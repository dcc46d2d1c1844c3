/*
 * Supplies three ChannelKey values for login, logout and login error, each reported under its own
 * constant name.
 */
package app.tracking2;

public enum LoginScreen implements ChannelKey {

    LOGIN("LOGIN"),
    LOGOUT("LOGOUT"),
    LOGIN_ERROR("LOGIN_ERROR");

    private final String value;

    LoginScreen(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
