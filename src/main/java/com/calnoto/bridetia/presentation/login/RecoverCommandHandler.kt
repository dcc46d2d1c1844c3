/*
 * Turns each RTActivationRecoverCommand into UI on RTActivationRecoverFragment. Three of the four
 * handled states show an alert dialog and log its message through the fragment, while TimeoutState
 * hides the soft keyboard instead. Button callbacks are objects constructed with the fragment.
 * RecoverCommandObserver invokes this handler only for commands that did not match its ViewCommand
 * branch first.
 */
package com.calnoto.bridetia.presentation.login

import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import extensions.alertDialog
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import app.oblavik.DisabledState
import app.oblavik.EmptyState
import app.oblavik.OfflineState
import app.oblavik.RTActivationRecoverCommand
import app.oblavik.RecoverCallSupportLambda
import app.oblavik.ResendCodeLambda
import app.oblavik.RetryActivationLambda
import app.oblavik.TimeoutState
import app.ui.AlertDialogAction

class RecoverCommandHandler(private val fragment: RTActivationRecoverFragment) : Function1<RTActivationRecoverCommand, Unit> {
    override fun invoke(command: RTActivationRecoverCommand) {
        // A command of any other subtype matches no branch and is ignored.
        when (command) {
            is EmptyState -> {
                val dismissAction = AlertDialogAction(
                    fragment.requireContext().getString(R.string.rt_recover_error_dismiss),
                    null
                )
                val callAction = AlertDialogAction(
                    fragment.requireContext().getString(R.string.rt_recover_error_call_representative),
                    RecoverCallSupportLambda(fragment)
                )
                // The message is read once, so the logged text is exactly what the dialog shows.
                val message = fragment.requireContext().getString(R.string.rt_recover_error_text)
                fragment.alertDialog(
                    fragment.requireContext().getString(R.string.rt_recover_error_title),
                    message,
                    dismissAction,
                    callAction
                ).show().also {
                    // Logging runs after show() returns, so if show() throws, nothing is logged.
                    fragment.logErrorMessage(message)
                }
            }
            is TimeoutState -> {
                // requireActivity throws if the fragment is detached; when no view in the activity
                // has focus, nothing happens, and the 0 passes no hide flags.
                fragment.requireActivity().currentFocus?.let { currentView ->
                    fragment.context
                        ?.getSystemService<InputMethodManager>()
                        ?.hideSoftInputFromWindow(currentView.windowToken, 0)
                }
            }
            is DisabledState -> {
                // DisabledState and OfflineState share the title and the single button label and
                // differ only in message and button callback: ResendCodeLambda here,
                // RetryActivationLambda for OfflineState.
                val message = fragment.requireContext().getString(R.string.rt_recover_alert_ok_text)
                fragment.alertDialog(
                    fragment.requireContext().getString(R.string.rt_recover_alert_ok_title),
                    message,
                    AlertDialogAction(
                        fragment.requireContext().getString(R.string.rt_recover_alert_ok_button),
                        ResendCodeLambda(fragment)
                    )
                ).show().also {
                    fragment.logErrorMessage(message)
                }
            }
            is OfflineState -> {
                val message = fragment.requireContext().getString(R.string.rt_recover_alert_ok_text_primary)
                fragment.alertDialog(
                    fragment.requireContext().getString(R.string.rt_recover_alert_ok_title),
                    message,
                    AlertDialogAction(
                        fragment.requireContext().getString(R.string.rt_recover_alert_ok_button),
                        RetryActivationLambda(fragment)
                    )
                ).show().also {
                    fragment.logErrorMessage(message)
                }
            }
        }
    }
}
