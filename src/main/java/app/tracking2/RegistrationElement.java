/*
 * Identifies the eight registration controls as UiElementId keys. getValue adds a REGISTRATION_
 * prefix to each constant name, so MY_AGENT_BUTTON reports "REGISTRATION_MY_AGENT_BUTTON". Its
 * TRY_AGAIN_BUTTON string therefore differs from the TRY_AGAIN strings of the deep link and remote
 * config enums.
 */
package app.tracking2;

public enum RegistrationElement implements UiElementId {

    CONTINUE_TO_ACCOUNT_BUTTON("REGISTRATION_CONTINUE_TO_ACCOUNT_BUTTON"),
    TRY_AGAIN_BUTTON("REGISTRATION_TRY_AGAIN_BUTTON"),
    ENTER_BRIDETIA_ACTIVATION_CODE_BUTTON("REGISTRATION_ENTER_BRIDETIA_ACTIVATION_CODE_BUTTON"),
    NEED_A_NEW_CODE_LINK("REGISTRATION_NEED_A_NEW_CODE_LINK"),
    MY_AGENT_BUTTON("REGISTRATION_MY_AGENT_BUTTON"),
    ROADSIDE_BUTTON("REGISTRATION_ROADSIDE_BUTTON"),
    ID_CARDS_BUTTON("REGISTRATION_ID_CARDS_BUTTON"),
    ABOUT_THIS_APP_BUTTON("REGISTRATION_ABOUT_THIS_APP_BUTTON");

    private final String value;

    RegistrationElement(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
