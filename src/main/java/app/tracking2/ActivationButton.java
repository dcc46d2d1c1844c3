/*
 * Three UiElementId constants for the activation view, each emitting a string equal to its
 * constant name.
 */
package app.tracking2;

public enum ActivationButton implements UiElementId {
    ACTIVATE_BUTTON("ACTIVATE_BUTTON"),
    /**
     * The same string is also emitted by ActivationScreenButton and TutorialButton.
     */
    CALL_CUSTOMER_SUPPORT_BUTTON("CALL_CUSTOMER_SUPPORT_BUTTON"),
    TERMS_AND_CONDITION_LINK("TERMS_AND_CONDITION_LINK");

    private final String value;

    ActivationButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
