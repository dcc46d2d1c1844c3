/*
 * Identifies the two deep link error controls as UiElementId keys. getValue prefixes
 * DEEP_LINK_ERROR_, so TRY_AGAIN reports "DEEP_LINK_ERROR_TRY_AGAIN".
 */
package app.tracking2;

public enum DeepLinkErrorElement implements UiElementId {

    TRY_AGAIN("DEEP_LINK_ERROR_TRY_AGAIN"),
    DISMISS_BUTTON("DEEP_LINK_ERROR_DISMISS_BUTTON");

    private final String value;

    DeepLinkErrorElement(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
