/*
 * Shows the PrineTec settings menu. Once the view exists, it starts loading settings in the view
 * model's coroutine scope and installs a back-press callback.
 */
package com.calnoto.bridetia.presentation.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import base.viewModel
import kotlinx.coroutines.launch
import app.menu.MenuFragment
import prinetec.menu.PrineTecBackCallback
import prinetec.menu.PrineTecViewModel
import prinetec.menu.loadSettings

class PrineTecFragment : MenuFragment() {

    override val viewModel: PrineTecViewModel by viewModel()

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        val model = viewModel
        model.viewModelScope.launch { model.loadSettings() }

        // The callback is registered with viewLifecycleOwner, so it is removed when the view is
        // destroyed and recreated views don't stack duplicate callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            PrineTecBackCallback(this)
        )
    }
}
