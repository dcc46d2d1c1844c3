/*
 * Supplies the billing-due drawable as the icon resource for any BillingRepository caller.
 */
package app.billing;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public final class BillingDueIcon implements BillingRepository {
    @Override
    public final int getIconRes() {
        return R.drawable.all_billing_due;
    }
}
