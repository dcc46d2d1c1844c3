/*
 * UiElementId back and continue buttons whose reported strings are the same as those in
 * InviteElement and SupportElement.
 */
package app.tracking2;

public enum NavigationButton implements UiElementId{
    BACK_BUTTON("BACK_BUTTON"),
    CONTINUE_BUTTON("CONTINUE_BUTTON");

    private final String value;

    NavigationButton(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
