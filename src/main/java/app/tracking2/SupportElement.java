/*
 * UiElementId support actions, each reporting its own name, so BACK_BUTTON and CONTINUE_BUTTON
 * match strings in other enums.
 */
package app.tracking2;

public enum SupportElement implements UiElementId {
    BACK_BUTTON("BACK_BUTTON"),
    CONTINUE_BUTTON("CONTINUE_BUTTON"),
    NEED_HELP_LINK("NEED_HELP_LINK"),
    CALL_CUSTOMER_SUPPORT_BUTTON("CALL_CUSTOMER_SUPPORT_BUTTON");

    private final String value;

    SupportElement(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
