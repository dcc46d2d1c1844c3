/*
 * Authentication event names, each constant paired with the label that getValue returns, which is
 * the text other code reads through the EventName interface.
 */
package app.tracking;

public enum AuthEvent implements EventName {

    TIMED_OUT_LOGOUT("TIMEDOUT LOGOUT"),
    LOGGED_OUT("LOGGED OUT"),
    MENU_MANUAL_LOGOUT("MENU MANUAL LOGOUT"),
    SUCCESSFUL_LOGIN("SUCCESSFUL LOGIN"),
    SUCCESSFUL_MANUAL_LOGIN("SUCCESSFUL MANUAL LOGIN"),
    SUCCESSFUL_BIOMETRICS_LOGIN("SUCCESSFUL BIOMETRICS LOGIN");

    private final String value;

    AuthEvent(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
