package app.billing;

import analytics.AnalyticsScreen;

import com.zenrolix.widgets.chat.c0_2;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import core.Unit;

import functions.ActionCallback;

import runtime.Lambda;

import app.remoteconfig.model.BillingOverviewSummary;

/**
 * Click handler bound to one summary item; tracking and navigation each depend on their own
 * optional field.
 */
public final class ResourceLinkAction extends Lambda implements ActionCallback {
    public final BillingOverviewSummary item;
    public final BillingViewModel viewModel;

    @Override
    public final Object invoke() {
        String str = this.item.buttonClickElementId;
        // Items without an element id are still navigable, just not tracked.
        if (str != null) {
            this.viewModel.analyticsRepo.trackClickEvent(str, AnalyticsScreen.BILLING_SCREEN);
        }
        TargetedUrls targetedUrls = this.item.buttonClickDestination;
        // With no destination the click only records analytics.
        if (targetedUrls != null) {
            c0_2.a(targetedUrls, this.viewModel.commandEvent);
        }
        return Unit.INSTANCE;
    }

    public ResourceLinkAction(BillingOverviewSummary billingOverviewSummary, BillingViewModel billingViewModel) {
        super(0);
        this.item = billingOverviewSummary;
        this.viewModel = billingViewModel;
    }
}
