/*
 * Six UiElementId constants for the activation screen; getValue returns the constructor string,
 * which here always equals the constant name.
 */
package app.tracking2;

public enum ActivationScreenButton implements UiElementId {
    QUESTION_MARK_BUTTON("QUESTION_MARK_BUTTON"),
    ALREADY_ACTIVATED_NEED_A_NEW_CODE_LINK("ALREADY_ACTIVATED_NEED_A_NEW_CODE_LINK"),
    /**
     * BACK_BUTTON is shared with BadgeButton, so the string alone does not tell which enum
     * produced it.
     */
    BACK_BUTTON("BACK_BUTTON"),
    CONTINUE_BUTTON("CONTINUE_BUTTON"),
    CALL_CUSTOMER_SUPPORT_BUTTON("CALL_CUSTOMER_SUPPORT_BUTTON"),
    DOWNLOAD_STANDALONE_APP_BUTTON("DOWNLOAD_STANDALONE_APP_BUTTON");

    private final String value;

    ActivationScreenButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
