package com.calnoto.bridetia.presentation.permissiondetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.BaseFragment
import com.calnoto.consumer.data.logging.LOG
import app.command.Command
import app.command.ViewCommand
import databinding.FragmentRtPermissionDetailBinding
import permissiondetails.OnBackPressedHandler
import permissiondetails.OpenAppDetailsEvent
import permissiondetails.OpenSettingsEvent
import permissiondetails.PermissionDetailViewModel
import permissiondetails.PermissionDetailsArgs
import permissiondetails.PermissionDetailsCommand
import app.daltavia.FragmentBoundHandler

class PermissionDetailsFragment : BaseFragment() {

    /**
     * Lazy so the nav arguments are read only after the fragment is attached; the permission
     * detail from them seeds the view model.
     */
    val viewModel: PermissionDetailViewModel by lazy {
        stateViewModel<PermissionDetailViewModel>(navArgs<PermissionDetailsArgs>().value.permissionDetail)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, data: Bundle?): View =
        FragmentRtPermissionDetailBinding
            .inflate(inflater, container, false)
            .apply { viewModel = this@PermissionDetailsFragment.viewModel }
            .root

    override fun onViewCreated(view: View, data: Bundle?) {
        super.onViewCreated(view, data)

        // A null screen means this detail has no load event, so no tracking call is made.
        viewModel.loadEventScreen()?.let {
            viewModel.analytics.trackLoadEvent(it)
        }

        viewModel.commands.observe(
            viewLifecycleOwner,
            CommandHandler(this, this::handlePermissionDetailsCommand)
        )

        // Registered against the view lifecycle so the callback goes away when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, OnBackPressedHandler(this))
    }

    /**
     * Both commands leave this screen: after the matching settings screen is opened, the details
     * screen is always popped off the back stack.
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

    /**
     * Generic view commands go to the shared handler, permission-specific ones to the fragment's
     * function, and anything else is only logged as a warning.
     */
    private class CommandHandler(
        fragment: BaseFragment,
        private val commandFunction: (PermissionDetailsCommand) -> Unit
    ) : FragmentBoundHandler<Command>(fragment) {

        override fun deliverCommand(command: Command) {
            when (command) {
                is ViewCommand -> handleCommand(command)
                is PermissionDetailsCommand -> commandFunction(command)
                else -> LOG.app.warn("Command $command is not handled")
            }
        }
    }
}
