/*
 * Handles Back on the dashboard. When the view model has a back stack it posts NavigateBack;
 * otherwise it posts a NavigateWithAction to the registration action, passing false, instead of
 * going back.
 */
package app.dashboard2;

import androidx.activity.OnBackPressedCallback;

import com.calnoto.bridetia.presentation.dashboard.RTDashboardFragment;

import app.command.NavigateBack;
import app.command.NavigateWithAction;
import app.navigation.ToRegistrationAction;

public final class DashboardBackPressCallback extends OnBackPressedCallback {
    public final RTDashboardFragment fragment;

    public DashboardBackPressCallback(RTDashboardFragment rTDashboardFragment) {
        // Enabled from creation, so it intercepts Back once registered.
        super(true);
        this.fragment = rTDashboardFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public void handleOnBackPressed() {
        RTDashboardFragment dashboardFragment = this.fragment;
        DashboardViewModel viewModel = dashboardFragment.getViewModel();
        if (!viewModel.hasBackStack()) {
            viewModel.stateHolder.setValue(new NavigateWithAction(new ToRegistrationAction(false)));
        } else {
            viewModel.stateHolder.setValue(NavigateBack.INSTANCE);
        }
    }
}
