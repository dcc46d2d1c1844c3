/*
 * ChannelKey with one constant whose reported value equals its name.
 */
package app.tracking2;

public enum WebviewChannel implements ChannelKey {
    WEBVIEW("WEBVIEW");

    private final String value;

    WebviewChannel(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
