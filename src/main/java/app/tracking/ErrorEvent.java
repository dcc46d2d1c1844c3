/*
 * Error event names exposed through EventName.getValue, where each label is the constant name with
 * spaces. Every failure kind has a plain constant and a WITH_BIOMETRICS variant, except
 * EMAIL_HAS_MULTIPLE_USERNAME_MATCH, which has only the plain one.
 */
package app.tracking;

public enum ErrorEvent implements EventName {

    ACCESS_DENIED("ACCESS DENIED"),
    ACCESS_DENIED_WITH_BIOMETRICS("ACCESS DENIED WITH BIOMETRICS"),
    ACCOUNT_LOCKED("ACCOUNT LOCKED"),
    ACCOUNT_LOCKED_WITH_BIOMETRICS("ACCOUNT LOCKED WITH BIOMETRICS"),
    EMAIL_HAS_MULTIPLE_USERNAME_MATCH("EMAIL HAS MULTIPLE USERNAME MATCH"),
    RESOURCE_NOT_FOUND("RESOURCE NOT FOUND"),
    RESOURCE_NOT_FOUND_WITH_BIOMETRICS("RESOURCE NOT FOUND WITH BIOMETRICS"),
    INTERNAL_SERVER_ERROR("INTERNAL SERVER ERROR"),
    INTERNAL_SERVER_ERROR_WITH_BIOMETRICS("INTERNAL SERVER ERROR WITH BIOMETRICS");

    private final String value;

    ErrorEvent(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
