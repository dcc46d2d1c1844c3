package app.oblavik

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import androidx.databinding.ObservableField
import app.auth.state.RtUserStateStore
import app.bridetia.telematics.ActivationRepository
import app.command.ViewCommand
import app.command.NavigateWithAction
import app.auth.state.RtUserState
import androidx.navigation.ActionOnlyNavDirections
import app.main.MainViewModel
import app.resources.ResourceProvider
import app.spans.Visibility
import app.tracking2.ActivationScreenButton
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import kotlinx.coroutines.CoroutineDispatcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Commands of the activation-code screen (RTActivationFragment.handleActivationCommand). */
abstract class RTActivationCommand : ViewCommand()

/** Shows the "where to find my activation code" dialog. */
object SuccessState : RTActivationCommand()

/** Hides the keyboard while the code is checked. */
object CancelledState : RTActivationCommand()

/** The check failed without an answer: offers a call to a representative. */
object IdleState : RTActivationCommand()

/** The server refused the code with a message; retryable ones offer the app download. */
class MessageState(@JvmField val message: String?, @JvmField val isRetryable: Boolean) : RTActivationCommand()

/** The telematics SDK could not be set up: offers to request a new code. */
object ErrorState : RTActivationCommand()

/**
 * Activation-code screen: checks the typed code with the activation repository and refreshes the
 * telematics user state, which moves the app on to the next onboarding step.
 */
class ActivationViewModel(
    @JvmField val analytics: AnalyticsRepository,
    @JvmField val userStateStore: RtUserStateStore,
    private val activationRepository: ActivationRepository,
    private val dispatcher: CoroutineDispatcher,
    private val resources: ResourceProvider,
    mainViewModel: MainViewModel,
) : SharedStateViewModel(mainViewModel) {
    @JvmField val codeInput = ObservableField("")
    @JvmField val errorMessage = ObservableField("")
    @JvmField val showError = ObservableField(false)

    init {
        // A telematics SDK set-up failure after a valid code offers a new code.
        viewModelScope.launch { activationRepository.observeFailures().collect { commands.value = ErrorState } }
    }

    override val screenStatus: AnalyticsScreen?
        get() = AnalyticsScreen.RT_ACTIVATION_CODE_SCREEN

    override fun onScreenVisible() {
        setSpinnerState(Visibility.GONE)
        // Opened for a login whose account has several insureds: the choice comes first.
        if (userStateStore.getState() == RtUserState.NEEDS_INSURED_SELECTION) routeOnState()
    }

    /** After a valid code: the onboarding step the stored user state asks for. */
    fun routeOnState() {
        val destination = when (userStateStore.getState()) {
            RtUserState.NEEDS_EMAIL -> R.id.rtActivationEmailFragment
            RtUserState.NEEDS_TC -> R.id.toOblaVikTCAction
            RtUserState.NEEDS_TUTORIAL -> R.id.toRTTutorialAction
            RtUserState.NEEDS_INSURED_SELECTION -> R.id.rtInsuredsFragment
            RtUserState.NEEDS_INCOMPATIBLE_DEVICE -> R.id.toRTMeltaVikRoadblockAction
            RtUserState.TERMINATED -> R.id.toBrideTiaTerminationAction
            RtUserState.AUTHORIZED -> R.id.toRTDashboardAction
            else -> return
        }
        commands.value = NavigateWithAction(ActionOnlyNavDirections(destination))
    }

    fun trackClick(element: ActivationScreenButton) {
        analytics.trackClickEvent(element, AnalyticsScreen.RT_ACTIVATION_CODE_SCREEN)
    }

    fun onContinueButton() {
        trackClick(ActivationScreenButton.CONTINUE_BUTTON)
        val code = codeInput.get().orEmpty().trim()
        if (code.isEmpty()) {
            errorMessage.set(resources.getString(R.string.rt_activation_error_alert_title))
            showError.set(true)
            return
        }
        showError.set(false)
        commands.value = CancelledState
        load {
            val result = try {
                withContext(dispatcher) { activationRepository.sendActivationCode(code) }
            } catch (e: Exception) {
                null
            }
            when {
                result == null -> commands.value = IdleState
                // a state the code's answer decided (ended participation, a phone without the
                // sensors) stands; else the next onboarding step from the stored e-mail
                result.attemptSucceeded -> {
                    if (userStateStore.getState() != RtUserState.TERMINATED && userStateStore.getState() != RtUserState.NEEDS_INCOMPATIBLE_DEVICE) userStateStore.refreshState()
                    routeOnState()
                }
                else -> {
                    errorMessage.set(result.message.orEmpty())
                    showError.set(true)
                    commands.value = MessageState(result.message, result.message != null)
                }
            }
        }
    }
}
