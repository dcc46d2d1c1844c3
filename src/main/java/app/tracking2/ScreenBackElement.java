package app.tracking2;

/**
 * Enumerates the UI elements used in the ScreenBack element.
 */
public enum ScreenBackElement implements UiElementId {
    /**
     * Reports the same BACK_BUTTON string used by several other element enums.
     */
    BACK_BUTTON("BACK_BUTTON");

    private final String value;

    ScreenBackElement(String value) { this.value = value; }

    @Override
    public String getValue() { return value; }
}
