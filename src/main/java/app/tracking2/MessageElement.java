/*
 * UiElementId buttons that report their own names; the BACK_BUTTON string also appears in several
 * other enums.
 */
package app.tracking2;

public enum MessageElement implements UiElementId{
    BACK_BUTTON("BACK_BUTTON"),
    SEND_A_MESSAGE_BUTTON("SEND_A_MESSAGE_BUTTON");

    private final String value;

    MessageElement(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
