/*
 * Identifies the eight login screen controls as UiElementId keys. getValue adds a LOGIN_ prefix to
 * each constant name, so SUBMIT_BUTTON reports "LOGIN_SUBMIT_BUTTON" and BACK_BUTTON reports
 * "LOGIN_BACK_BUTTON", which is distinct from the BACK_BUTTON keys of other enums.
 */
package app.tracking2;

public enum LoginElement implements UiElementId {

    FORGOT_PASSWORD_LINK("LOGIN_FORGOT_PASSWORD_LINK"),
    FORGOT_USERNAME_LINK("LOGIN_FORGOT_USERNAME_LINK"),
    CREATE_ACCOUNT_LINK("LOGIN_CREATE_ACCOUNT_LINK"),
    ABOUT_THIS_APP_LINK("LOGIN_ABOUT_THIS_APP_LINK"),
    USE_DIFFERENT_LOGIN_BUTTON("LOGIN_USE_DIFFERENT_LOGIN_BUTTON"),
    SUBMIT_BUTTON("LOGIN_SUBMIT_BUTTON"),
    MULTIPLE_ACCOUNTS_SUPPORT_LINK("LOGIN_MULTIPLE_ACCOUNTS_SUPPORT_LINK"),
    BACK_BUTTON("LOGIN_BACK_BUTTON");

    private final String value;

    LoginElement(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
