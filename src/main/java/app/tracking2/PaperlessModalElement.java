/*
 * UiElementId actions in the home paperless modal: opening the terms webview, enrolling in
 * paperless, or continuing with mailed documents. Each constant's reported string equals its own
 * name.
 */
package app.tracking2;

public enum PaperlessModalElement implements UiElementId{
    HOME_PAPERLESS_MODAL_OPEN_TERMS_AND_CONDITIONS_WEBVIEW("HOME_PAPERLESS_MODAL_OPEN_TERMS_AND_CONDITIONS_WEBVIEW"),
    HOME_PAPERLESS_MODAL_ENROLL_PAPERLESS("HOME_PAPERLESS_MODAL_ENROLL_PAPERLESS"),
    HOME_PAPERLESS_MODAL_CONTINUE_TO_MAIL_DOCUMENTS("HOME_PAPERLESS_MODAL_CONTINUE_TO_MAIL_DOCUMENTS");

    private final String value;

    PaperlessModalElement(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
