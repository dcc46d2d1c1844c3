/*
 * Three UiElementId constants; the terms link and the support button emit the same strings as in
 * ActivationButton, so only START_TUTORIAL_BUTTON is unique to this enum.
 */
package app.tracking2;

public enum TutorialButton implements UiElementId {
    START_TUTORIAL_BUTTON("START_TUTORIAL_BUTTON"),
    TERMS_AND_CONDITION_LINK("TERMS_AND_CONDITION_LINK"),
    CALL_CUSTOMER_SUPPORT_BUTTON("CALL_CUSTOMER_SUPPORT_BUTTON");

    private final String value;

    TutorialButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
