package app.tracking2;

/**
 * Enumerates the UI elements of the FAQ screen.
 */
public enum FaqElement implements UiElementId {
    /**
     * Reported string carries a FAQ_ prefix unlike the generic BACK_BUTTON.
     */
    BACK_BUTTON("FAQ_BACK_BUTTON");

    private final String value;

    FaqElement(String value) { this.value = value; }

    @Override
    public String getValue() { return value; }
}
