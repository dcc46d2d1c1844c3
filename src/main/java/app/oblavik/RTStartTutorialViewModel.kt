package app.oblavik

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.auth.state.RtUserState
import app.auth.state.RtUserStateStore
import app.bridetia.telematics.ActivationRepository
import app.bridetia.telematics.BrideTiaRepository
import app.bridetia.telematics.Outcome
import app.command.NavigateWithAction
import app.main.MainViewModel
import app.spans.Visibility
import app.tracking2.TutorialButton
import app.remoteconfig.LandingDataSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** Commands of the terms screen (TCCommandHandler; not view commands, which TCCommandObserver hands to the shared handling). */
abstract class TCCommand : app.command.SimpleCommand()

/** Accepting the terms failed: dismiss continues, the other button calls support. */
object RetryState : TCCommand()

/** The terms could not be sent: dismiss closes, the other button starts the phone login. */
object ProcessingState : TCCommand()

/**
 * Terms-and-conditions screen before the telematics tutorial: accepting the terms registers them
 * with the server, after which the user state moves on and the tutorial opens.
 */
class RTStartTutorialViewModel(
    @JvmField val analyticsTracker: AnalyticsRepository,
    @JvmField val rtUserState: RtUserStateStore,
    @JvmField val activationRepository: ActivationRepository,
    @JvmField val brideTiaRepository: BrideTiaRepository,
    mainViewModel: MainViewModel,
) : SharedStateViewModel(mainViewModel), KoinComponent {
    @JvmField var navigationLocked = false
    @JvmField var tutorialStartRequested = false
    /** The agree box's ticked state (two-way bound by the terms screen); unticked at first. */
    @JvmField val tutorialVisible = ObservableBoolean(false)
    /** Accept can be sent (the binding enables Accept with the box ticked): false while the acceptance is being sent. */
    @JvmField val isLoading = ObservableBoolean(true)
    @JvmField val loadingVisibility = ObservableField(Visibility.GONE)

    /** The terms link of the checkbox row: remote config's termsOfUseURL, once loaded. */
    @JvmField var termsUrl: String? = null
    private val remoteConfigRepo: LandingDataSource by inject()

    init {
        viewModelScope.launch { remoteConfigRepo.getRemoteConfig().collect { termsUrl = it.targetedAppUrls.termsOfUseURL?.pattern } }
    }

    override val screenStatus: AnalyticsScreen?
        get() = AnalyticsScreen.RT_START_TUTORIAL_SCREEN

    override fun onScreenVisible() {
        setSpinnerState(Visibility.GONE)
    }

    fun trackClick(element: TutorialButton) {
        analyticsTracker.trackClickEvent(element, AnalyticsScreen.RT_START_TUTORIAL_SCREEN)
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    fun setLoading(loading: Boolean) {
        isLoading.set(!loading)
        navigationLocked = loading
        loadingVisibility.set(if (loading) Visibility.VISIBLE else Visibility.GONE)
    }

    fun handleUserState(state: RtUserState) {
        if (state == RtUserState.NEEDS_TUTORIAL && tutorialStartRequested) {
            tutorialStartRequested = false
            setLoading(false)
            commands.value = NavigateWithAction(ActionOnlyNavDirections(R.id.toRTTutorialAction))
        }
    }
}

/** Accepts the terms, then refreshes the user state (which opens the tutorial). */
class StartTutorialCoroutine(private val viewModel: RTStartTutorialViewModel, completion: Continuation<*>?) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setLoading(true)
        val accepted = try {
            viewModel.activationRepository.isRegistered()
        } catch (e: Exception) {
            viewModel.setLoading(false)
            viewModel.commands.value = ProcessingState
            return
        }
        if (accepted) {
            viewModel.rtUserState.refreshState()
        } else {
            viewModel.setLoading(false)
            viewModel.commands.value = RetryState
        }
    }
}

/** Follows the telematics user state while the terms screen is shown. */
class SubscribeRtUserStateCoroutine(private val viewModel: RTStartTutorialViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.rtUserState.getStateFlow().collect { viewModel.handleUserState(it) }
    }
}

/** Follows the telematics account: a failed account check ends a running start with an error. */
class SubscribeRtAccountStateCoroutine(private val viewModel: RTStartTutorialViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.brideTiaRepository.observeDriveStates().collect { outcome ->
            if (outcome == Outcome.ErrorOutcome && viewModel.tutorialStartRequested) {
                viewModel.tutorialStartRequested = false
                viewModel.setLoading(false)
                viewModel.commands.value = RetryState
            }
        }
    }
}
