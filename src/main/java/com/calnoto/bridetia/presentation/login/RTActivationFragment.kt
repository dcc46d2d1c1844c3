/*
 * Drives the activation-code step: it inflates a TextFieldBinding bound to an ActivationViewModel
 * and routes that view model's commands by type. It tracks a screen load and attaches the view
 * model's lifecycleObserver to this fragment's lifecycle. Each activation outcome maps to one UI
 * reaction. Success opens a custom find-code dialog and cancellation hides the keyboard. Idle,
 * message and error states each show a non-cancelable dialog through displayContactCarrierDialog,
 * pairing a dismiss action with a second action whose lambda object receives this fragment, then
 * log the shown text.
 */
package com.calnoto.bridetia.presentation.login

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.getSystemService
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import analytics.AnalyticsScreen
import app.binding.TextFieldBinding
import app.command.SimpleCommand
import app.command.Command
import dialog.displayContactCarrierDialog
import app.oblavik.ActivationViewModel
import app.oblavik.CallSupportLambda
import app.oblavik.CancelledState
import app.oblavik.DownloadAppLambda
import app.oblavik.ErrorState
import app.oblavik.IdleState
import app.oblavik.MessageState
import app.oblavik.OpenActivationRecoverLambda
import app.oblavik.RTActivationCommand
import app.oblavik.SuccessState
import app.daltavia.FragmentBoundHandler
import app.ui.AlertDialogAction
import app.fragment.BaseFragment
import base.activityViewModel

class RTActivationFragment : BaseFragment() {
    /**
     * Obtained through activityViewModel, not the fragment-scoped viewModel delegate used by the
     * email screen.
     */
    private val viewModel: ActivationViewModel by activityViewModel<ActivationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val activationFragmentBinding = TextFieldBinding.inflate(
            inflater,
            container,
            false,
        )

        activationFragmentBinding.setViewModel(viewModel)
        // Bound reference to handleActivationCommand, called from the anonymous handler once the
        // command is known to be an RTActivationCommand.
        val handler: (RTActivationCommand) -> Unit = ::handleActivationCommand
        // Shared commands go to the base handler, activation commands to handleActivationCommand.
        viewModel.commands.observe(viewLifecycleOwner, object : FragmentBoundHandler<Command>(this) {
            override fun deliverCommand(command: Command) {
                when (command) {
                    is RTActivationCommand -> handler(command)
                    is SimpleCommand -> handleSimpleCommand(command)
                    else -> LOG.app.i("Command $command is not handled")
                }
            }
        })

        return activationFragmentBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analytics.trackLoadEvent(AnalyticsScreen.RT_ACTIVATION_CODE_SCREEN)
        // Added to the fragment's own lifecycle rather than viewLifecycleOwner, so the observer
        // follows the fragment and not just its view. When it is added, androidx Lifecycle replays
        // events up to the current state.
        lifecycle.addObserver(viewModel.lifecycleObserver)
    }

    fun handleActivationCommand(command: RTActivationCommand) {
        when (command) {
            is SuccessState -> showFindActivationCodeDialog()
            is CancelledState -> {
                requireActivity().currentFocus?.let {
                    context?.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(it.windowToken, 0)
                }
            }

            is IdleState -> {
                // The dismiss action has a null lambda, while the call action carries
                // CallSupportLambda built with this fragment.
                val dismissAction = AlertDialogAction(
                    getString(R.string.rt_activation_error_alert_option_dismiss),
                    null,
                )
                val callAction = AlertDialogAction(
                    getString(R.string.rt_activation_error_alert_option_call_representative),
                    CallSupportLambda(this),
                )
                // Same string resource as the dialog message below, so the logged text matches
                // what the user sees.
                val errorMessage = getString(R.string.rt_activation_error_alert_option_call)
                displayContactCarrierDialog(
                    getString(R.string.rt_activation_error_alert_title),
                    getString(R.string.rt_activation_error_alert_option_call),
                    dismissAction,
                    callAction,
                    cancelable = false,
                ).show()
                logErrorMessage(errorMessage)
            }

            is MessageState -> {
                // message may be null; it is still passed to the dialog, but it is only logged
                // when present.
                val message = command.message
                val isRetryable = command.isRetryable
                val dismissAction = AlertDialogAction(
                    getString(R.string.rt_activation_error_alert_option_dismiss),
                    null,
                )
                // The download button is offered only for retryable messages. Otherwise null is
                // passed as the second action.
                val downloadAction = if (isRetryable) {
                    AlertDialogAction(
                        getString(R.string.rt_activation_wrong_app_download),
                        DownloadAppLambda(this),
                    )
                } else {
                    null
                }
                displayContactCarrierDialog(
                    getString(R.string.rt_activation_error_alert_title),
                    message,
                    dismissAction,
                    downloadAction,
                    cancelable = false,
                ).show()
                message?.let { logErrorMessage(it) }
            }

            is ErrorState -> {
                val dismissAction = AlertDialogAction(
                    getString(R.string.rt_tc_error_dismiss),
                    null,
                )
                val requestCodeAction = AlertDialogAction(
                    getString(R.string.rt_activation_error_request_activation_code_text),
                    OpenActivationRecoverLambda(this),
                )
                // Used both as the dialog body and as the logged text, keeping them identical.
                val errorMessage = getString(R.string.rt_activation_cmt_error_message)
                displayContactCarrierDialog(
                    getString(R.string.rt_tc_error_title),
                    errorMessage,
                    dismissAction,
                    requestCodeAction,
                    cancelable = false,
                ).show()
                logErrorMessage(errorMessage)
            }
        }
    }

    private fun logErrorMessage(errorMessage: String) {
        // Goes to the telematics log at info level, recording every error dialog shown by
        // handleActivationCommand.
        LOG.telematics.i("Error dialog shown to user with message: $errorMessage")
    }

    private fun showFindActivationCodeDialog() {
        val inflater = LayoutInflater.from(activity)
        // Inflated with a null parent because the dialog supplies the container; root layout
        // params from the XML are therefore not applied.
        val findCodeWidget: View = inflater.inflate(R.layout.layout_rt_activation_find_code_alert, null)

        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        dialogBuilder.setView(findCodeWidget)
        val alert = dialogBuilder.create()
        // A transparent window background lets the inflated layout's own background show instead
        // of the dialog's default surface.
        alert.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        alert.show()

        // Looked up on the inflated view, so it works after show(); both this button and the text
        // view below only dismiss the dialog.
        val button = findCodeWidget.findViewById<AppCompatButton>(R.id.dismissButton)
        button.setOnClickListener {
            alert.dismiss()
        }

        val tv = findCodeWidget.findViewById<MaterialTextView>(R.id.activationAlreadyActivatedTextView)
        tv.setOnClickListener {
            alert.dismiss()
        }
    }

    companion object
}
