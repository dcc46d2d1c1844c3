package app.billing;

import analytics.AnalyticsScreen;

import com.zenrolix.widgets.chat.c0_2;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import core.Unit;

import functions.ActionCallback;

import runtime.Lambda;

import app.tracking2.BillingButton;

/**
 * Click handler for the edit-payment button: always logs the click, and navigates only if a URL is
 * known.
 */
public final class EditPaymentClick extends Lambda implements ActionCallback {
    public final BillingViewModel viewModel;

    @Override
    public final Object invoke() {
        BillingViewModel viewModel = this.viewModel;
        viewModel.analyticsRepo.trackClickEvent(BillingButton.EDIT_PAYMENT_SETTINGS_BUTTON, AnalyticsScreen.BILLING_SCREEN);
        BillingViewModel viewModel2 = this.viewModel;
        TargetedUrls targetedUrls = viewModel2.editPaymentUrl;
        // The URL is loaded asynchronously, so a click before it arrives is tracked but opens
        // nothing.
        if (targetedUrls != null) {
            c0_2.a(targetedUrls, viewModel2.commandEvent);
        }
        return Unit.INSTANCE;
    }

    public EditPaymentClick(BillingViewModel billingViewModel) {
        super(0);
        this.viewModel = billingViewModel;
    }
}
