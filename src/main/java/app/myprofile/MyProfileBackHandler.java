/*
 * Handles the system back press on the My Profile screen with the same three steps as the header's
 * CloseMyProfileAction: report the close metric, track the side-menu close event, then post
 * NavigateBack to the view model's commands.
 */
package app.myprofile;

import androidx.activity.OnBackPressedCallback;

import app.command.NavigateBack;
import app.tracking.CloseEvent;
import app.tracking.EventCategory;
import app.tracking2.SideMenuEvent;
import app.tracking2.SideMenuScreen;

import com.calnoto.consumer.presentation.myprofile.MyProfileFragment;

public final class MyProfileBackHandler extends OnBackPressedCallback {

    public final MyProfileFragment fragment;

    public MyProfileBackHandler(MyProfileFragment fragment) {
        // Created enabled and never disabled here, so each back press reaching this callback runs
        // all three steps.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        MyProfileViewModel viewModel = fragment.getViewModel();

        viewModel.analyticsRepo.reportMetric(EventCategory.SIDE_MENU, CloseEvent.SIDE_MENU_MYPROFILE_CLOSE);
        viewModel.analyticsRepo.trackCustomEvent(SideMenuScreen.SIDE_MENU, SideMenuEvent.SIDE_MENU_MY_PROFILE_CLOSE);
        viewModel.commands.setValue(NavigateBack.INSTANCE);

    }
}
