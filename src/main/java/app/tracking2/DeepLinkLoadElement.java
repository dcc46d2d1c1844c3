/*
 * Gives the deep link loading screen's back button a UiElementId key, reported as
 * "DEEP_LINK_LOAD_BACK_BUTTON".
 */
package app.tracking2;

public enum DeepLinkLoadElement implements UiElementId {

    BACK_BUTTON("DEEP_LINK_LOAD_BACK_BUTTON");

    private final String value;

    DeepLinkLoadElement(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
