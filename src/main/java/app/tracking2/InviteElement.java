/*
 * UiElementId buttons for the invite flow, each reporting its own name; unprefixed strings such as
 * BACK_BUTTON also appear in other enums, so a value alone does not identify its enum.
 */
package app.tracking2;

public enum InviteElement implements UiElementId{
    DO_THIS_LATER_BUTTON("DO_THIS_LATER_BUTTON"),
    INVITE_BUTTON("INVITE_BUTTON"),
    CONTINUE_BUTTON("CONTINUE_BUTTON"),
    CLOSE_BUTTON("CLOSE_BUTTON"),
    BACK_BUTTON("BACK_BUTTON");

    private final String value;

    InviteElement(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
