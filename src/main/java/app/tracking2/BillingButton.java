/*
 * Two UiElementId constants whose emitted strings add a BILLING_ prefix, so
 * EDIT_PAYMENT_SETTINGS_BUTTON yields BILLING_EDIT_PAYMENT_SETTINGS_BUTTON.
 */
package app.tracking2;

public enum BillingButton implements UiElementId {
    EDIT_PAYMENT_SETTINGS_BUTTON("BILLING_EDIT_PAYMENT_SETTINGS_BUTTON"),
    TRANSACTION_HISTORY_BUTTON("BILLING_TRANSACTION_HISTORY_BUTTON");

    private final String value;

    BillingButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
