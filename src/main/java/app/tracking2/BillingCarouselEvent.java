/*
 * Single ValueGroup constant; the emitted string BILLING_CAROUSEL reverses the word order of the
 * name CAROUSEL_BILLING.
 */
package app.tracking2;

public enum BillingCarouselEvent implements ValueGroup {
    CAROUSEL_BILLING("BILLING_CAROUSEL");

    private final String value;

    BillingCarouselEvent(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ValueGroup
    public String getValue() {
        return this.value;
    }
}
