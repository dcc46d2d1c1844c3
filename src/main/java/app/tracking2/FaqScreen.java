/*
 * ChannelKey with one constant whose reported value equals its name.
 */
package app.tracking2;

public enum FaqScreen implements ChannelKey {
    FAQ("FAQ");

    private final String value;

    FaqScreen(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
