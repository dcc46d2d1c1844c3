/*
 * Back-press handler for the permission details screen. It records a back-button click for the
 * permission's analytics screen, then posts NavigateBack to the view model's commands, the same
 * steps as the header's up button in PermissionDetailViewModel.
 */
package ui.permissiondetails;

import androidx.activity.OnBackPressedCallback;

import com.calnoto.bridetia.presentation.permissiondetails.PermissionDetailsFragment;

import analytics.AnalyticsScreen;

import app.command.NavigateBack;

import app.tracking2.PermissionElement;

public final class BackPressedCallback extends OnBackPressedCallback {
    public final PermissionDetailsFragment fragment;

    public BackPressedCallback(PermissionDetailsFragment permissionDetailsFragment) {
        // true makes the callback enabled from the start, so it takes back presses as soon as it
        // is registered.
        super(true);
        this.fragment = permissionDetailsFragment;
    }

    @Override
    public void handleOnBackPressed() {
        PermissionDetailsFragment permissionDetailsFragment = this.fragment;
        PermissionDetailViewModel viewModel = permissionDetailsFragment.getViewModel();
        PermissionElement backButton = PermissionElement.BACK_BUTTON;
        AnalyticsScreen screen = viewModel.getScreenForPermission();
        if (screen != null) {
            viewModel.analyticsRepo.trackClickEvent(backButton, screen);
        }
        viewModel.commands.setValue(NavigateBack.INSTANCE);
    }
}
