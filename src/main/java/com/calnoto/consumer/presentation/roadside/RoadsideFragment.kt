/*
 * Shows the roadside screen bound to RoadsideViewModel, created from the displayStyle argument.
 * Its commands are routed through RoadsideCommandCallback so that roadside commands come back to
 * handleRoadsideCommand. When a confirmation is requested, the fragment builds a bottom sheet from
 * the modal layout and wires its two buttons to the command's confirm and cancel callbacks.
 */
package com.calnoto.consumer.presentation.roadside

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.fragment.BaseFragment
import base.sharedStateViewModel
import app.binding.adapters.ClickBindingAdapter
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import app.binding.HeaderBaseBinding2
import app.binding.ProfileCardBaseBinding
import ui.model.PopupModal
import roadside.ConfirmationDialogState
import roadside.RoadsideBase as RoadsideCommand
import roadside.fetchRemoteConfigUrls
import roadside.RoadsideFragmentArgs
import roadside.RoadsideViewModel

class RoadsideFragment : BaseFragment() {
    // The navigation arguments are read only when the view model is first requested.
    private val viewModel by lazy {
        sharedStateViewModel<RoadsideViewModel>(
            RoadsideFragmentArgs.fromBundle(requireArguments()).displayStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = HeaderBaseBinding2.inflate(
        inflater,
        container,
        false
    ).apply {
        setViewModel(this@RoadsideFragment.viewModel)
    }.root.also {
        // Observation is tied to viewLifecycleOwner, so commands stop reaching this callback once
        // the view is destroyed.
        viewModel
            .commands
            .observe(viewLifecycleOwner, RoadsideCommandCallback(this, ::handleRoadsideCommand))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // The coroutine lives in the view model's scope, so it is not cancelled with the view,
            // only when the view model is cleared.
            viewModelScope.launch { fetchRemoteConfigUrls() }
            // launch returns at once, so analytics are reported without waiting for the URL fetch.
            reportAnalytics()
        }
    }

    private fun handleRoadsideCommand(command: RoadsideCommand) {
        // Roadside commands of any other type are ignored here.
        if (command is ConfirmationDialogState) {
            val context = requireContext()
            // The modal is inflated with no parent because the dialog becomes its container
            // through setContentView below.
            val binding = DataBindingUtil.inflate<ProfileCardBaseBinding>(
                layoutInflater,
                R.layout.layout_modal,
                null,
                false
            )
            binding.setViewModel(PopupModal(
                R.drawable.roadside_towingicon,
                R.string.agero_roadside_assistance_title,
                R.string.agero_body,
                R.string.agero_disclaimer,
                R.string.agero_positive,
                R.string.agero_negative,
                1
            ))
            // A new sheet is built for every confirmation command, so a repeated command opens
            // another sheet.
            val dialog = BottomSheetDialog(context)
            // Setting the state before show makes the sheet open fully expanded.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            ClickBindingAdapter.setOnClick(binding.actionButton) {
                // Each button dismisses the sheet before calling back, so the sheet is closed
                // whatever the callback does next.
                dialog.dismiss()
                command.onConfirm()
            }
            ClickBindingAdapter.setOnClick(binding.secondaryButton) {
                dialog.dismiss()
                command.onCancel()
            }
            dialog.setContentView(binding.root)
            dialog.show()
        }
    }
}
