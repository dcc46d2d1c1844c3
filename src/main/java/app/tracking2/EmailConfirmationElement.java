/*
 * UiElementId for the email confirmation dismiss button; getValue returns a longer, prefixed
 * string.
 */
package app.tracking2;

public enum EmailConfirmationElement implements UiElementId{
    DISMISS_BUTTON("DISMISS_EMAIL_CONFIRMATION_BUTTON");

    private final String value;

    EmailConfirmationElement(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
