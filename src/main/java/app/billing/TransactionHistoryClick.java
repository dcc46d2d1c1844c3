package app.billing;

import analytics.AnalyticsScreen;

import app.command.NavigateTargetedAppUrl;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.tracking2.BillingButton;

/**
 * Click handler for the transaction-history button. invoke always records the click against the
 * billing screen first, then posts a NavigateTargetedAppUrl command built from the view model's
 * transactionHistoryUrl. While that URL is null, the tap produces only the analytics event and no
 * navigation.
 */
public final class TransactionHistoryClick extends Lambda implements Function0 {
    public final BillingViewModel viewModel;

    @Override
    public final Object invoke() {
        BillingViewModel viewModel = this.viewModel;
        viewModel.analyticsRepo.trackClickEvent(BillingButton.TRANSACTION_HISTORY_BUTTON, AnalyticsScreen.BILLING_SCREEN);
        BillingViewModel viewModel2 = this.viewModel;
        TargetedUrls targetedUrls = viewModel2.transactionHistoryUrl;
        if (targetedUrls != null) {
            viewModel2.commands.setValue(new NavigateTargetedAppUrl(targetedUrls));
        }
        return Unit.INSTANCE;
    }

    public TransactionHistoryClick(BillingViewModel billingViewModel) {
        super(0);
        this.viewModel = billingViewModel;
    }
}
