package app.billing;

/**
 * Resources of the billing cards: the icon shown for a billing-due entry (Koin binds BillingDueIcon).
 */
public interface BillingRepository {
    int getIconRes();
}
