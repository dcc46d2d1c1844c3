/*
 * ValueGroup of email send outcomes: plain and ID-card successes and errors, plus two form
 * validation errors. Each constant reports a string equal to its own name.
 */
package app.tracking2;

public enum EmailSendResult implements ValueGroup{
    SEND_EMAIL_SUCCESS("SEND_EMAIL_SUCCESS"),
    SEND_EMAIL_IDCARDS_SUCCESS("SEND_EMAIL_IDCARDS_SUCCESS"),
    SEND_EMAIL_ERROR("SEND_EMAIL_ERROR"),
    SEND_EMAIL_IDCARDS_ERROR("SEND_EMAIL_IDCARDS_ERROR"),
    EMAILFORM_REQUIRED_RECIPIENT_FIELD_ERROR("EMAILFORM_REQUIRED_RECIPIENT_FIELD_ERROR"),
    EMAILFORM_INVALID_EMAIL_FIELD_ERROR("EMAILFORM_INVALID_EMAIL_FIELD_ERROR");

    private final String value;

    EmailSendResult(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
