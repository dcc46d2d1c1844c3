/*
 * Shows one permission's detail card, built from the PermissionDetail passed as a navigation
 * argument, and turns its view model's commands into system settings launches. onViewCreated
 * tracks an optional load event, observes the command stream and registers a back-press handler,
 * all tied to the view lifecycle. CommandHandler sends generic view commands to handleCommand and
 * permission commands to handlePermissionDetailsCommand, and logs and drops any other command.
 * Each permission command starts an activity and then pops this screen off the navigation back
 * stack.
 */
package com.calnoto.bridetia.presentation.permissiondetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.findNavController
import app.fragment.BaseFragment
import com.calnoto.consumer.data.logging.LOG
import app.command.Command
import app.command.ViewCommand
import app.binding.ScrollCardBinding as FragmentRtPermissionDetailBinding
import ui.permissiondetails.BackPressedCallback as OnBackPressedHandler
import ui.permissiondetails.OpenAppDetailsEvent
import ui.permissiondetails.OpenSettingsEvent
import ui.permissiondetails.PermissionDetailViewModel
import ui.permissiondetails.PermissionDetailsFragmentArgs as PermissionDetailsArgs
import ui.permissiondetails.PermissionDetailsAction as PermissionDetailsCommand
import app.daltavia.FragmentBoundHandler
import android.content.Intent
import android.net.Uri
import androidx.databinding.DataBindingUtil
import base.mainViewModelFirst
import base.observedByScreen
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import org.koin.androidx.viewmodel.ext.android.getStateViewModel

class PermissionDetailsFragment : BaseFragment() {

    /**
     * Built on first access, from onCreateView's binding; the PermissionDetail is read from the
     * fragment's arguments bundle and handed to the view model as its first parameter.
     */
    val viewModel: PermissionDetailViewModel by lazy {
        observedByScreen(getStateViewModel<PermissionDetailViewModel>(parameters = { mainViewModelFirst(arrayOf(PermissionDetailsArgs.fromBundle(requireArguments()).permissionDetail)) }))
    }

    /**
     * Inflates by explicit layout id through DataBindingUtil and binds the view model before
     * returning the root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, data: Bundle?): View =
        DataBindingUtil.inflate<FragmentRtPermissionDetailBinding>(inflater, R.layout.fragment_rt_permission_detail, container, false)
            .apply { setViewModel(this@PermissionDetailsFragment.viewModel) }
            .root

    override fun onViewCreated(view: View, data: Bundle?) {
        super.onViewCreated(view, data)

        // A null screen means no load event is sent for this detail.
        viewModel.loadEventScreen()?.let {
            viewModel.analytics.trackLoadEvent(it)
        }

        // Bound to viewLifecycleOwner, so the observer goes away with the view and a recreated
        // view does not get duplicate deliveries.
        viewModel.commands.observe(
            viewLifecycleOwner,
            CommandHandler(this, this::handlePermissionDetailsCommand)
        )

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // stops intercepting back presses.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, OnBackPressedHandler(this))
    }

    /**
     * popBackStack runs after the when block whichever command subtype arrives, so the detail
     * screen leaves the stack once settings are launched.
     */
    private fun handlePermissionDetailsCommand(command: PermissionDetailsCommand) {
        when (command) {
            is OpenSettingsEvent -> {
                openSettings()
            }
            is OpenAppDetailsEvent -> {
                openAppDetails(command.details)
            }
        }
        findNavController().popBackStack()
    }

    /** The system settings page of this permission (its settings action). */
    private fun openSettings() {
        // The intent comes from the view model; startActivity throws ActivityNotFoundException if
        // no activity resolves it.
        startActivity(viewModel.settingsIntent)
    }

    /** The app's own details page in the system settings (permissions, battery). */
    private fun openAppDetails(action: String) {
        // The "package:<app package>" URI points the given settings action at this app, for
        // example its details page.
        startActivity(Intent(action, Uri.fromParts("package", requireContext().packageName, null)))
    }

    private class CommandHandler(
        fragment: BaseFragment,
        private val commandFunction: (PermissionDetailsCommand) -> Unit
    ) : FragmentBoundHandler<Command>(fragment) {

        /**
         * Commands that are neither kind are only logged as a warning and otherwise ignored.
         */
        override fun deliverCommand(command: Command) {
            when (command) {
                is ViewCommand -> handleCommand(command)
                is PermissionDetailsCommand -> commandFunction(command)
                else -> LOG.app.w("Command $command is not handled")
            }
        }
    }
}
