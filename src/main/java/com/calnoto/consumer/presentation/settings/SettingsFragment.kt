/*
 * Settings screen built on the menu fragment; once its view exists it starts the view model's
 * visibility tracker and installs a side-menu back handler.
 */
package com.calnoto.consumer.presentation.settings

import android.os.Bundle
import android.view.View
import app.menu.MenuFragment
import app.settings.ui.SettingsViewModel
import app.settings.ui.SideMenuBackCallback
import base.stateViewModel

class SettingsFragment : MenuFragment() {
    override val viewModel: SettingsViewModel by stateViewModel()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.launchVisibilityTracker()
        // Tied to viewLifecycleOwner, so the back callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, SideMenuBackCallback(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
