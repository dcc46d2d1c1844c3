/*
 * ChannelKey with one constant whose reported value equals its name.
 */
package app.tracking2;

public enum EmailChannel implements ChannelKey {
    EMAIL("EMAIL");

    private final String value;

    EmailChannel(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
