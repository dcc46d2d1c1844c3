/*
 * ChannelKey with one constant whose reported value equals its name.
 */
package app.tracking2;

public enum PolicyNumbers implements ChannelKey {
    POLICY_NUMBERS("POLICY_NUMBERS");

    private final String value;

    PolicyNumbers(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
