/*
 * Click handler for one resource summary item. It reports the item's own click element id to
 * analytics under the billing screen, then posts navigation to the item's destination. Each step
 * is skipped on its own when its field is null, so an item can be tracked without navigating, or
 * can navigate without being tracked.
 */
package app.billing;

import analytics.AnalyticsScreen;

import app.command.NavigateTargetedAppUrl;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.remoteconfig.model.BillingOverviewSummary;

public final class ResourceLinkAction extends Lambda implements Function0 {
    public final BillingOverviewSummary item;
    public final BillingViewModel viewModel;

    @Override
    public final Object invoke() {
        String str = this.item.buttonClickElementId;
        if (str != null) {
            this.viewModel.analyticsRepo.trackClickEvent(str, AnalyticsScreen.BILLING_SCREEN);
        }
        TargetedUrls targetedUrls = this.item.buttonClickDestination;
        if (targetedUrls != null) {
            this.viewModel.commands.setValue(new NavigateTargetedAppUrl(targetedUrls));
        }
        return Unit.INSTANCE;
    }

    public ResourceLinkAction(BillingOverviewSummary billingOverviewSummary, BillingViewModel billingViewModel) {
        super(0);
        this.item = billingOverviewSummary;
        this.viewModel = billingViewModel;
    }
}
