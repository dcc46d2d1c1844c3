/*
 * Back-press handler for the deep-link error screen, which acts like the dismiss button.
 */
package deeplink;

import analytics.AnalyticsScreen;

import androidx.activity.OnBackPressedCallback;

import app.command.NavigateBack;

import com.calnoto.consumer.presentation.deeplinkerror.DeepLinkErrorFragment;

import app.tracking2.DeepLinkErrorElement;

public final class DeepLinkBackCallback extends OnBackPressedCallback {
    public final DeepLinkErrorFragment fragment;

    public DeepLinkBackCallback(DeepLinkErrorFragment deepLinkErrorFragment) {
        // true makes the callback enabled from the start, so it handles back presses at once.
        super(true);
        this.fragment = deepLinkErrorFragment;
    }

    @Override
    public void handleOnBackPressed() {
        DeepLinkErrorViewModel viewModel = this.fragment.getViewModel();
        // Logs a click on the dismiss button under the error screen, then issues NavigateBack on
        // the view model's command stream.
        viewModel.analyticsRepo.trackClickEvent(DeepLinkErrorElement.DISMISS_BUTTON, AnalyticsScreen.DEEP_LINK_ERROR_SCREEN);
        viewModel.commands.setValue(NavigateBack.INSTANCE);
    }
}
