package app.oblavik

import analytics.AnalyticsRepository
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import app.auth.state.RtUserStateStore
import app.command.CommandLiveEvent
import app.command.ViewCommand
import app.command.NavigateWithAction
import androidx.navigation.ActionOnlyNavDirections
import com.solvobex.pm.internet.mobile.android.libertymutual.R

/** Commands of the e-mail screen (RTActivationEmailFragment.handleEmailCommand). */
abstract class RTActivationEmailCommand : ViewCommand()

/** Hides the keyboard once the address is taken. */
object LoadingState : RTActivationEmailCommand()

/**
 * E-mail step of the telematics onboarding: checks the address and hands it to the user state
 * store, which moves the user on to the next step.
 */
class RTActivationEmailViewModel(
    @JvmField val analytics: AnalyticsRepository,
    private val rtUserState: RtUserStateStore,
) : ViewModel() {
    @JvmField val eventChannel = CommandLiveEvent<ViewCommand>()
    @JvmField val email = ObservableField(rtUserState.getEmail().orEmpty())
    @JvmField val errorVisible = ObservableField(false)
    @JvmField val errorMessageId = ObservableInt(R.string.all_blank)

    fun onContinueButton() {
        val address = email.get().orEmpty().trim()
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
            errorMessageId.set(R.string.email_id_error_message)
            errorVisible.set(true)
            return
        }
        errorVisible.set(false)
        eventChannel.value = LoadingState
        rtUserState.submitEmail(address)
        eventChannel.value = NavigateWithAction(ActionOnlyNavDirections(R.id.toOblaVikTCAction))
    }
}
