/*
 * UiElementId constants for the email form, each reported with an EMAILFORM_ prefix, so the
 * checkbox's selected and unselected states become separate element ids.
 */
package app.tracking2;

public enum EmailFormElement implements UiElementId{
    SEND_EMAIL_BUTTON("EMAILFORM_SEND_EMAIL_BUTTON"),
    CHECKBOX_SELECTED("EMAILFORM_CHECKBOX_SELECTED"),
    CHECKBOX_UNSELECTED("EMAILFORM_CHECKBOX_UNSELECTED");

    private final String value;

    EmailFormElement(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
