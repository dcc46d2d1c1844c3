/*
 * Shows the account settings menu screen, reporting a view load through the view model each time
 * the view is created and registering a back-press callback tied to the view lifecycle.
 */
package com.calnoto.consumer.presentation.myaccountsettings

import android.os.Bundle
import android.view.View
import app.menu.MenuFragment
import app.myaccount.MenuBackCallback
import app.myaccount.MyAccountSettingsViewModel
import base.viewModel

class MyAccountSettingsFragment : MenuFragment() {

    override val viewModel: MyAccountSettingsViewModel by viewModel<MyAccountSettingsViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so returning to this screen from the back stack
        // reports the load again.
        viewModel.trackViewLoad()

        // Setup back button pressed override
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            MenuBackCallback(this)
        )
    }
}
