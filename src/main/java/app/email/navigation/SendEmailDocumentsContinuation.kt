/*
 * Sends the ID card documents to an already validated address through emailDocumentsRepo inside
 * load, then reports the outcome. Success logs two events and navigates to the confirmation
 * screen. Failure, or a null result, logs two error events and posts an error dialog built from
 * resource strings.
 */
package app.email.navigation

import androidx.navigation.ActionOnlyNavDirections
import app.activation.EmailDocumentsResult
import app.command.NavigateWithAction
import app.command.ShowErrorDialog
import app.tracking2.EmailSendResult
import com.solvobex.pm.internet.mobile.android.libertymutual.R

internal suspend fun EmailFormViewModel.emailDocuments(email: String) {
    load {
        // The when has no else branch, so adding a new EmailDocumentsResult value makes this stop
        // compiling until it is handled here.
        when (emailDocumentsRepo.emailDocuments(
            cardMessage,
            policyNumber,
            email,
            checkboxState.get(),
            "ID Cards"
        )) {
            EmailDocumentsResult.SUCCESSFUL -> {
                trackCustomEvent(EmailSendResult.SEND_EMAIL_SUCCESS)
                trackCustomEvent(EmailSendResult.SEND_EMAIL_IDCARDS_SUCCESS)
                // Navigation is requested by setting commands, so whatever observes that value
                // performs it.
                commands.value = NavigateWithAction(ActionOnlyNavDirections(R.id.emailIdConfirmationAction))
            }
            // A null result from the repository is handled the same as FAILED, so the user gets
            // the error dialog rather than no response.
            EmailDocumentsResult.FAILED, null -> {
                trackCustomEvent(EmailSendResult.SEND_EMAIL_ERROR)
                trackCustomEvent(EmailSendResult.SEND_EMAIL_IDCARDS_ERROR)
                val title = resourceClient.getString(R.string.webview_network_error_message)
                val message = resourceClient.getString(R.string.webview_message_please_try_again)
                val cancelText = resourceClient.getString(R.string.webview_error_dismiss)
                commands.value = ShowErrorDialog(title, message, ShowErrorDialog.Action(cancelText, null), null, false, 24)
            }
        }
    }
}
