/*
 * Identifies the two documents controls as UiElementId keys. Each getValue returns its stored
 * string, for example "DOCUMENTS_BACK_BUTTON" for BACK_BUTTON.
 */
package app.tracking2;

public enum DocumentsElement implements UiElementId {

    VIEW_DOCUMENTS_BUTTON("DOCUMENT_VIEW_DOCUMENTS_BUTTON"),
    BACK_BUTTON("DOCUMENTS_BACK_BUTTON");

    private final String value;

    DocumentsElement(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
