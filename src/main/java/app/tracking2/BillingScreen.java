/*
 * Single ChannelKey constant that emits the mixed-case string BillingScreen instead of its
 * upper-case constant name.
 */
package app.tracking2;

public enum BillingScreen implements ChannelKey {
    BILLING_SCREEN("BillingScreen");

    private final String value;

    BillingScreen(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ChannelKey
    public String getValue() {
        return this.value;
    }
}
