/*
 * Shows the profile menu screen and records the profile menu screen load through the view model's
 * analytics repository. It also registers a profile-specific back-press handler that lives only as
 * long as the current view.
 */
package com.calnoto.consumer.presentation.myprofile

import android.os.Bundle
import android.view.View
import analytics.AnalyticsScreen
import app.menu.MenuFragment
import app.myprofile.MyProfileBackHandler
import app.myprofile.MyProfileViewModel
import base.viewModel

class MyProfileFragment : MenuFragment() {

    override val viewModel: MyProfileViewModel by viewModel<MyProfileViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fires on each view creation, including a return from the back stack.
        viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.MY_PROFILE_MENU_SCREEN)

        // Setup back button pressed override
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            MyProfileBackHandler(this)
        )
    }
}
