/*
 * UiElementId actions on the policy list. Every reported string starts with POLICYLIST_, but two
 * are not just that prefix plus the constant name.
 */
package app.tracking2;

public enum PolicyListElement implements UiElementId{
    VIEW_DOCUMENTS_BUTTON("POLICYLIST_VIEWDOCUMENTS_BUTTON"),
    ID_CARDS_BUTTON("POLICYLIST_ID_CARDS_BUTTON"),
    ADD_AN_EXISTING_POLICY_BUTTON("POLICYLIST_ADD_AN_EXISTING_POLICY_BUTTON"),
    QUOTE_A_NEW_POLICY_BUTTON("POLICYLIST_QUOTE_A_NEW_POLICY_BUTTON"),
    /**
     * The reported string inserts MANUAL after the prefix.
     */
    POLICYLIST_PULLDOWN_REFRESH("POLICYLIST_MANUAL_PULLDOWN_REFRESH"),
    COVERAGE_CUSTOMIZER_BUTTON("POLICYLIST_COVERAGE_CUSTOMIZER_BUTTON");

    private final String value;

    PolicyListElement(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
