/*
 * Dismiss button typed as a ValueGroup rather than a UiElementId, with a value equal to its name.
 */
package app.tracking2;

public enum WebviewElement implements ValueGroup{

    DISMISS_WEBVIEW_BUTTON("DISMISS_WEBVIEW_BUTTON");

    private final String value;

    WebviewElement(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
