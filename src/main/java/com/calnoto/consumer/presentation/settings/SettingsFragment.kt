package com.calnoto.consumer.presentation.settings

import android.os.Bundle
import android.view.View
import app.menu.MenuFragment
import app.settings.ui.SettingsViewModel
import app.settings.ui.SideMenuBackCallback
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import base.mainViewModelFirst

class SettingsFragment : MenuFragment() {
    override val viewModel: SettingsViewModel by stateViewModel(parameters = { mainViewModelFirst(emptyArray()) })
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.launchVisibilityTracker()
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack a second back handler.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, SideMenuBackCallback(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
