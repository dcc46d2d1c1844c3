/*
 * UiElementId buttons reported with a POLICY_ prefix; the documents value drops the underscore
 * found inside VIEW_DOCUMENTS.
 */
package app.tracking2;

public enum PolicyOverviewElement implements UiElementId{
    VIEW_DOCUMENTS_BUTTON("POLICY_VIEWDOCUMENTS_BUTTON"),
    OVERVIEW_BUTTON("POLICY_OVERVIEW_BUTTON");

    private final String value;

    PolicyOverviewElement(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
