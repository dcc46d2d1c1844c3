/*
 * Supplies the single ChannelKey for a user state change, reported by getValue under its constant
 * name "RT_USER_STATE_CHANGE".
 */
package app.tracking2;

public enum UserStateChangeScreen implements ChannelKey {

    RT_USER_STATE_CHANGE("RT_USER_STATE_CHANGE");

    private final String value;

    UserStateChangeScreen(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
