/*
 * Handles the system back press on the settings screen the same way as the header's close button:
 * it reports the side menu close as a metric and as a custom event, then posts NavigateBack.
 */
package app.settings.ui;

import androidx.activity.OnBackPressedCallback;

import app.command.NavigateBack;
import app.tracking.CloseEvent;
import app.tracking.EventCategory;
import app.tracking2.SideMenuEvent;
import app.tracking2.SideMenuScreen;

import com.calnoto.consumer.presentation.settings.SettingsFragment;

public final class SideMenuBackCallback extends OnBackPressedCallback {
    public final SettingsFragment fragment;

    public SideMenuBackCallback(SettingsFragment fragment) {
        // Enabled from creation, so it intercepts back presses as soon as it is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // Looks the view model up on each press instead of keeping a reference.
        SettingsViewModel viewModel = this.fragment.getViewModel();
        viewModel.analyticsRepo.reportMetric(EventCategory.SIDE_MENU, CloseEvent.SIDE_MENU_CLOSE);
        viewModel.analyticsRepo.trackCustomEvent(SideMenuScreen.SIDE_MENU, SideMenuEvent.SIDE_MENU_CLOSE);
        viewModel.commands.setValue(NavigateBack.INSTANCE);
    }
}
