package app.oblavik

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.bridetia.telematics.ActivationRepository
import app.command.NavigateBack
import app.command.ViewCommand
import app.main.MainViewModel
import app.spans.Visibility
import app.tracking2.SupportElement
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import com.solvobex.pm.internet.mobile.android.libertymutual.R

/** Commands of the "need a new code" screen (RecoverCommandHandler). */
abstract class RTActivationRecoverCommand : app.command.SimpleCommand()

/** No new code could be made: offers a call to a representative. */
object EmptyState : RTActivationRecoverCommand()

/** Hides the keyboard while the request runs. */
object TimeoutState : RTActivationRecoverCommand()

/** A new code was sent to the e-mail address. */
object DisabledState : RTActivationRecoverCommand()

/** The request got no answer: offers to try again. */
object OfflineState : RTActivationRecoverCommand()

/**
 * "Need a new activation code" screen: asks the activation repository for a new code sent to the
 * typed e-mail address.
 */
class ActivationRecoverViewModel(
    @JvmField val analyticsTracker: AnalyticsRepository,
    private val activationRepository: ActivationRepository,
    mainViewModel: MainViewModel,
) : SharedStateViewModel(mainViewModel) {
    @JvmField val emailEditText = ObservableField("")
    @JvmField val hasError = ObservableField(false)
    @JvmField val messageId = ObservableInt(R.string.all_blank)

    override val screenStatus: AnalyticsScreen?
        get() = AnalyticsScreen.RT_NEED_NEW_CODE_SCREEN

    override fun onScreenVisible() {
        setSpinnerState(Visibility.GONE)
    }

    fun trackClick(element: SupportElement) {
        analyticsTracker.trackClickEvent(element, AnalyticsScreen.RT_NEED_NEW_CODE_SCREEN)
    }

    fun onBackButton() {
        trackClick(SupportElement.BACK_BUTTON)
        commands.value = NavigateBack
    }

    fun onContinueButton() {
        trackClick(SupportElement.CONTINUE_BUTTON)
        val email = emailEditText.get().orEmpty().trim()
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            messageId.set(R.string.email_id_error_message)
            hasError.set(true)
            return
        }
        hasError.set(false)
        commands.value = TimeoutState
        load {
            // ForgotActivationCode(email): the program sends the code again to the member's address
            val result = try {
                activationRepository.checkUniqueness(email)
            } catch (e: Exception) {
                null
            }
            commands.value = when (result) {
                app.bridetia.telematics.UniquenessStatus.OK_UNIQUE -> DisabledState
                app.bridetia.telematics.UniquenessStatus.OK_NOT_UNIQUE -> OfflineState
                else -> EmptyState
            }
        }
    }
}
