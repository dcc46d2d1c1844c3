package app.deeplink;

import androidx.activity.OnBackPressedCallback;

import app.tracking2.DeepLinkLoadElement;

import app.command.NavigateBack;

import analytics.AnalyticsScreen;

import com.calnoto.consumer.presentation.deeplinkloading.DeepLinkLoadingFragment;

/**
 * Callback for handling back button press events in the Deep Link Loading Fragment.
 */
public final class BackPressCallback extends OnBackPressedCallback {

    public final DeepLinkLoadingFragment fragment;

    /**
     * Creates a new instance of BackPressCallback.
     *
     * @param fragment The DeepLinkLoadingFragment to which this callback is associated.
     */
    public BackPressCallback(DeepLinkLoadingFragment fragment) {
        // Passing true makes the callback active as soon as it is built, so it takes back presses
        // from the start.
        super(true);
        this.fragment = fragment;
    }

    /**
     * Handles the back button press event.
     * Logs a click event and triggers navigation back in the ViewModel.
     */
    @Override
    public void handleOnBackPressed() {
        DeepLinkLoadingFragment fragment = this.fragment;
        DeepLinkLoadingViewModel viewModel = fragment.getViewModel();
        // The click is tracked before the navigation command is sent, so it is logged even if
        // navigation leaves the screen.
        viewModel.getAnalyticsRepo().trackClickEvent(DeepLinkLoadElement.BACK_BUTTON, AnalyticsScreen.DEEP_LINK_LOAD_SCREEN);
        viewModel.commands.setValue(NavigateBack.INSTANCE);
    }
}
