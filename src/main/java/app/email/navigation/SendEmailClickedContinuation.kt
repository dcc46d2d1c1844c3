/*
 * Checks the trimmed address typed into the email form and either passes it to emailDocuments or
 * records why it was rejected and shows an error label. SendEmailClickedContinuation lets the send
 * button run this as a suspend job in a coroutine scope.
 */
package app.email.navigation

import android.util.Patterns
import app.tracking2.EmailChannel
import app.tracking2.EmailFormElement
import app.tracking2.EmailSendResult
import com.solvobex.pm.internet.mobile.android.libertymutual.R

private suspend fun EmailFormViewModel.onSendEmailClicked() {
    EmailFormViewModel.trackCheckboxClick(this, EmailFormElement.SEND_EMAIL_BUTTON)

    // A null field becomes empty, and surrounding spaces are removed before both checks.
    val email = emailAddressField.get().orEmpty().trim()

    if (!email.isBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
        allBlankLabel.set(R.string.all_blank)
        emailDocuments(email)
    } else {
        // Blank input gives the required-recipient error, while non-blank text that fails the
        // pattern, such as "abc", gives the invalid-email error.
        val error = if (email.isBlank()) {
            EmailSendResult.EMAILFORM_REQUIRED_RECIPIENT_FIELD_ERROR
        } else {
            EmailSendResult.EMAILFORM_INVALID_EMAIL_FIELD_ERROR
        }
        analyticsRepo.trackCustomEvent(EmailChannel.EMAIL, error)
        allBlankLabel.set(R.string.email_id_error_message)
    }
}

/** The send button's coroutine, as the form binding (Java) starts it in the view model's scope. */
class SendEmailClickedContinuation(
    private val viewModel: EmailFormViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.onSendEmailClicked()
}
