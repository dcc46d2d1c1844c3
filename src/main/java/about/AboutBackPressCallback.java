/*
 * Handles the system Back press on the about screen by logging the side-menu close as a metric and
 * a custom event, then posting NavigateBack to the view model's commands, the same steps as the
 * header's up button.
 */
package about;

import androidx.activity.OnBackPressedCallback;

import com.calnoto.consumer.presentation.about.AboutFragment;

import app.command.NavigateBack;
import app.tracking2.SideMenuEvent;
import app.tracking2.SideMenuScreen;
import app.tracking.CloseEvent;
import app.tracking.EventCategory;

public final class AboutBackPressCallback extends OnBackPressedCallback {
    public final AboutFragment fragment;

    public AboutBackPressCallback(AboutFragment fragment) {
        // True registers the callback enabled, so it takes Back as soon as it is added.
        super(true);
        this.fragment = fragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public void handleOnBackPressed() {
        AboutViewModel viewModel = fragment.getViewModel();
        viewModel.analyticsRepo.reportMetric(EventCategory.SIDE_MENU, CloseEvent.SIDE_MENU_LOGIN_CLOSE);
        viewModel.analyticsRepo.trackCustomEvent(SideMenuScreen.SIDE_MENU, SideMenuEvent.SIDE_MENU_LOGIN_CLOSE);
        viewModel.commands.setValue(NavigateBack.INSTANCE);
    }
}
