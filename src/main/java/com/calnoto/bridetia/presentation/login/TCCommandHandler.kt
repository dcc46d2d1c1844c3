/*
 * Shows an alert dialog on OblaVikTCFragment for each of the two handled TCCommand states, then
 * logs the dialog's message through the fragment; other TCCommand subtypes do nothing. Both
 * dialogs share the title and button labels and differ in message and in button callbacks, which
 * are objects constructed with the fragment.
 */
package com.calnoto.bridetia.presentation.login

import extensions.alertDialog
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import app.oblavik.LoginCallSupportLambda
import app.oblavik.LoginContinueLambda
import app.oblavik.LoginPhoneLambda
import app.oblavik.ProcessingState
import app.oblavik.RetryState
import app.oblavik.TCCommand
import app.ui.AlertDialogAction

class TCCommandHandler(private val fragment: OblaVikTCFragment) : Function1<TCCommand, Unit> {
    override fun invoke(command: TCCommand) {
        when (command) {
            is RetryState -> {
                // Here both buttons have callbacks: LoginContinueLambda on dismiss and
                // LoginCallSupportLambda on the positive button.
                val dismissAction = AlertDialogAction(
                    fragment.requireContext().getString(R.string.rt_tc_error_dismiss),
                    LoginContinueLambda(fragment)
                )
                val positiveAction = AlertDialogAction(
                    fragment.requireContext().getString(R.string.rt_tc_error_positive_text),
                    LoginCallSupportLambda(fragment)
                )
                // fragment.getString and requireContext().getString both throw if the fragment is
                // not attached, so mixing the two here does not change behavior.
                val message = fragment.getString(R.string.rt_activation_cmt_error_message)
                fragment.alertDialog(
                    fragment.getString(R.string.rt_tc_error_title),
                    message,
                    dismissAction,
                    positiveAction
                ).show().also {
                    fragment.logErrorMessage(message)
                }
            }
            is ProcessingState -> {
                // Unlike RetryState, the dismiss button has a null action and the positive button
                // uses LoginPhoneLambda.
                val dismissAction = AlertDialogAction(
                    fragment.requireContext().getString(R.string.rt_tc_error_dismiss),
                    null
                )
                val positiveAction = AlertDialogAction(
                    fragment.requireContext().getString(R.string.rt_tc_error_positive_text),
                    LoginPhoneLambda(fragment)
                )
                val message = fragment.getString(R.string.rt_tc_error_message)
                fragment.alertDialog(
                    fragment.getString(R.string.rt_tc_error_title),
                    message,
                    dismissAction,
                    positiveAction
                ).show().also {
                    fragment.logErrorMessage(message)
                }
            }
        }
    }
}
