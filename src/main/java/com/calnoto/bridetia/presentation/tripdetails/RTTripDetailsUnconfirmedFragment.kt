/*
 * Shows an unconfirmed trip using its own layout, while reusing the parent's view model, adapter
 * and command handling. Commands pass through UnconfirmedCommandCollector into the inherited
 * handleTripDetailsCommand. When the view is destroyed, any drive still waiting for confirmation
 * is confirmed in the repository and cleared.
 */
package com.calnoto.bridetia.presentation.tripdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.fragment.BaseFragment
import app.binding.HomeBaseBinding
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import app.command.SimpleCommand
import app.command.ViewCommand
import app.daltavia.FragmentBoundHandler
import tripdetails.RTTripDetailsCommand

class RTTripDetailsUnconfirmedFragment : RTTripDetailsFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View? {
        // The parent's onCreateView is not called, so the inherited binding field stays null and
        // the parent's summary observer is not registered.
        val binding = DataBindingUtil.inflate<HomeBaseBinding>(
            inflater,
            R.layout.fragment_rt_trip_details_unconfirmed,
            container,
            false
        ).apply {
            this.setViewModel(this@RTTripDetailsUnconfirmedFragment.viewModel)
        }

        // Commands are observed on commands itself, not on its liveData as the parent does.
        viewModel.commands.observe(
            viewLifecycleOwner,
            UnconfirmedCommandCollector(this, ::handleTripDetailsCommand)
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // A drive still waiting for confirmation is confirmed once the view goes away
        val model = viewModel
        val drive = model.driveToConfirm
        // Clearing driveToConfirm after confirming means a later view destruction won't confirm
        // the same drive again.
        if (drive != null) {
            model.driveRepository.confirmDrive(drive.id, drive.role)
            model.driveToConfirm = null
        }
    }

    /**
     * Hands view commands to the base handler and trip details commands to [handler]; anything else is logged.
     */
    class UnconfirmedCommandCollector(
        dispatchHandler: BaseFragment,
        val handler: (RTTripDetailsCommand) -> Unit
    ) : FragmentBoundHandler<SimpleCommand>(dispatchHandler) {

        /**
         * ViewCommand is matched first, so those commands never reach handler even if they are
         * also trip details commands.
         */
        override fun deliverCommand(command: SimpleCommand) {
            when (command) {
                is ViewCommand -> handleCommand(command)
                is RTTripDetailsCommand -> handler(command)
                else -> LOG.app.i("Command $command is not handled")
            }
        }
    }
}
