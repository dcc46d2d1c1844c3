/*
 * UiElementId buttons on the policy detail screen; each reported string puts a POLICYDETAIL_
 * prefix before the constant name, which keeps its BACK_BUTTON apart from the unprefixed one in
 * other enums.
 */
package app.tracking2;

public enum PolicyDetailElement implements UiElementId{
    BACK_BUTTON("POLICYDETAIL_BACK_BUTTON"),
    VIEW_DOCUMENTS_BUTTON("POLICYDETAIL_VIEW_DOCUMENTS_BUTTON"),
    COVERAGE_DETAILS_BUTTON("POLICYDETAIL_COVERAGE_DETAILS_BUTTON"),
    EDIT_POLICY_BUTTON("POLICYDETAIL_EDIT_POLICY_BUTTON"),
    COVERAGE_CUSTOMIZER_BUTTON("POLICYDETAIL_COVERAGE_CUSTOMIZER_BUTTON");

    private final String value;

    PolicyDetailElement(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
