/*
 * Shows the email-entry step of activation: it inflates an InputFormBinding, binds it to an
 * RTActivationEmailViewModel and observes that view model's eventChannel with the fragment's view
 * lifecycle owner. Incoming commands are split by type, so email commands reach
 * handleEmailCommand. Once the view exists, a load event for the email screen is sent through the
 * view model's analytics.
 */
package com.calnoto.bridetia.presentation.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import analytics.AnalyticsScreen
import app.binding.InputFormBinding
import app.command.SimpleCommand
import app.command.ViewCommand
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.oblavik.LoadingState
import app.oblavik.RTActivationEmailCommand
import app.oblavik.RTActivationEmailViewModel
import app.daltavia.FragmentBoundHandler
import app.fragment.BaseFragment

class RTActivationEmailFragment : BaseFragment() {
    /**
     * Koin's viewModel delegate scopes this instance to this fragment, unlike the activation
     * screen, which gets its view model through activityViewModel.
     */
    private val viewModel by viewModel<RTActivationEmailViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val emailFragmentBinding = InputFormBinding.inflate(
            inflater,
            container,
            false,
        )

        emailFragmentBinding.setItem(viewModel)

        // Bound reference to handleEmailCommand, so the anonymous handler below can pass it the
        // command after narrowing it to RTActivationEmailCommand.
        val handler: (RTActivationEmailCommand) -> Unit = ::handleEmailCommand
        // Shared commands go to the base handler, email commands to handleEmailCommand.
        viewModel.eventChannel.observe(viewLifecycleOwner, object : FragmentBoundHandler<ViewCommand>(this) {
            override fun deliverCommand(command: ViewCommand) {
                when (command) {
                    is RTActivationEmailCommand -> handler(command)
                    is SimpleCommand -> handleSimpleCommand(command)
                    else -> LOG.app.i("Command $command is not handled")
                }
            }
        })
        return emailFragmentBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a view rebuilt after coming back from the back stack
        // records the load event again.
        viewModel.analytics.trackLoadEvent(AnalyticsScreen.RT_EMAIL_ADDRESS_SCREEN)
    }

    /**
     * Only LoadingState has a branch; any other RTActivationEmailCommand falls through the when
     * and does nothing.
     */
    fun handleEmailCommand(command: RTActivationEmailCommand) {
        when (command) {
            is LoadingState -> {
                // When no view in the activity has focus, currentFocus is null and nothing is
                // hidden; a null context when the fragment is detached also skips the call.
                val softKeyboard = requireActivity().currentFocus
                softKeyboard?.let {
                    context?.getSystemService<InputMethodManager>()
                        ?.hideSoftInputFromWindow(softKeyboard.windowToken, 0)
                }
            }
        }
    }

    companion object
}
