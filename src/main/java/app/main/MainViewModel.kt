/*
 * Drives the main screen from login, remote config and RT user state. A collector on the login
 * state records it, emits it to loginStateFlow and rebuilds the bottom menu, then reads remote
 * config: when logged in it starts token management and either runs RT activation or sets NO_RT;
 * either way it posts an AppUserState command through events. Other collectors started in init
 * clear the session on unauthorized GraphQL errors, turn trip and coaching updates into commands
 * and pass chat button inputs to ChatStateSubscriber. incrementLoading and decrementLoading share
 * loadingCount, which sets progressVisibility.
 */
package app.main

import app.command.BaseCommand
import app.command.Command
import action.RespondToAppUserState
import action.RespondToRTTripsUpdate
import action.ShowEarnedBadge
import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.state.RtUserState
import app.auth.state.RtUserStateStore
import app.authtoken.ManagedLifecycle
import app.base.BaseViewModel
import app.callback.Callback2
import app.command.CommandLiveEvent
import app.data.EventFlow
import app.data.isUnauthorized
import app.login.LoginRepo
import app.login.LoginState
import app.remoteconfig.LandingDataSource
import app.remoteconfig.collectRemoteConfig
import app.bridetia.telematics.ActivationRepository
import app.bridetia.telematics.BrideTiaRepository
import app.bridetia.telematics.SoftBrakingRepository
import app.spans.Visibility
import app.utils.StatusHolder
import chat.ChatButtonHandler
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import deeplink2.DeepLinkNavigator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pushnotifications.PushNotificationsRepo
import rt.graphql.FetchState
import rt.graphql.PolicyDataSource

class MainViewModel internal constructor(
    val loginRepo: LoginRepo,
    val authenticationTokenManager: ManagedLifecycle,
    val loginInitializerRepo: Callback2,
    val analyticsRepo: AnalyticsRepository,
    val remoteConfigRepo: LandingDataSource,
    val deepLinkEnabler: DeepLinkNavigator,
    val rtUserStateRepo: RtUserStateStore,
    val rtTelematicsRepo: BrideTiaRepository,
    val rtActivationRepo: ActivationRepository,
    val rtGraphQLRepo: PolicyDataSource,
    val graphQLErrorBroadcaster: EventFlow,
    val pushNotificationsRepo: PushNotificationsRepo,
    val screenInfoProvider: StatusHolder,
    internal val chatButtonHandler: ChatButtonHandler,
    val rtCoachingRepo: SoftBrakingRepository
) : BaseViewModel<BaseCommand>() {

    /**
     * Number of started loads not yet finished; the progress indicator shows while it is above
     * zero.
     */
    private var loadingCount = 0
    /**
     * Created with no replay, so a collector that subscribes later misses earlier states, and emit
     * waits until the current collectors have taken each value.
     */
    val loginStateFlow: MutableSharedFlow<LoginState> = MutableSharedFlow()
    // The login state as the collector below has taken it, so a program state set before a login
    // (RtUserStateCollector) is not handled as the logged-in user's until that login is taken.
    private var loggedIn = loginRepo.isLoggedIn()

    val tabBarVisibility = ObservableField(Visibility.INVISIBLE)
    val progressVisibility = ObservableField(Visibility.GONE)
    val chatButtonVisibility = ObservableField(Visibility.GONE)
    var appState: AnalyticsScreen = AnalyticsScreen.UNKNOWN

    val events = CommandLiveEvent<Command>()

    /**
     * Holds a menu resource id, or null when there should be no bottom menu (logged out or account
     * locked).
     */
    val bottomNavMenu = MutableLiveData<Int>()

    init {

        deepLinkEnabler.onLinkResolved()

        // Any GraphQL error that counts as unauthorized clears the login session.
        graphQLErrorBroadcaster.asFlow()
            .onEach {
                if (it.isUnauthorized())
                    loginRepo.clearSession()
            }
            .launchIn(viewModelScope)

        // loggedIn is set before anything else, so updateBottomNav and the policy fetch collector
        // read the new login state through isLoggedIn.
        loginRepo.loginState().onEach{ loginState ->
            loggedIn = loginState is LoginState.LoggedIn
            loginStateFlow.emit(loginState)
            updateBottomNav()

            // The branch below runs inside the remote config callback, because the BrideTia toggle
            // decides whether RT activation starts.
            remoteConfigRepo.collectRemoteConfig { remoteConfig ->
                when (loginState) {
                    is LoginState.LoggedIn -> {
                        // Token management starts on login and stops on logout.
                        authenticationTokenManager.start()
                        loginInitializerRepo.onEvent()

                        if (remoteConfig.appToggles.isBrideTiaEnabled) {
                            // Posts AppUserState once a policy list fetch ends, whether it
                            // succeeded or failed, using loginRepo.currentUser() rather than the
                            // loginState captured here. Every pass through this branch launches
                            // another collector.
                            viewModelScope.launch {
                                rtGraphQLRepo.getPolicyListStateFlow().collect { fetchState ->
                                    if (isLoggedIn()) {
                                        when (fetchState) {
                                            FetchState.FETCH_SUCCESSFUL,
                                            FetchState.FETCH_FAILED,
                                            -> {
                                                // Pairs with the incrementLoading call below, so the
                                                // indicator hides when the fetch ends.
                                                decrementLoading()
                                                events.value = RespondToAppUserState(
                                                    AppUserState(
                                                        loginRepo.currentUser(),
                                                        rtUserStateRepo.getState(),
                                                    )
                                                )
                                            }
                                            else -> {
                                                // Loading. Do nothing.
                                            }
                                        }
                                    }
                                }
                            }
                            // Shows the progress indicator until a fetch result reaches the
                            // collector above.
                            incrementLoading()
                            // Starts RT activation with this device's id.
                            rtActivationRepo.register(rtUserStateRepo.getDeviceId())
                        } else {
                            // RT activation is disabled in remote config.
                            rtUserStateRepo.setState(RtUserState.NO_RT)
                            // With RT off, push registration runs in its own coroutine, and the
                            // user state is posted at once with NO_RT.
                            viewModelScope.launch {
                                RegisterPushNotificationsLambda(
                                    this@MainViewModel
                                ).invoke()
                            }
                            events.value = RespondToAppUserState(
                                AppUserState(
                                    loginState,
                                    rtUserStateRepo.getState(),
                                )
                            )
                        }
                    }

                    is LoginState.LoggedOut -> {
                        // A logout stops token management and reports the logout together with the
                        // current RT state.
                        authenticationTokenManager.stop()
                        events.value =
                            RespondToAppUserState(
                                AppUserState(
                                    loginState,
                                    rtUserStateRepo.getState()
                                )
                            )
                    }

                    else -> {
                    }
                }
            }
        }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            // Runs for as long as the view model lives and handles RT state changes that arrive
            // after a login has been taken.
            RtUserStateCollector(this@MainViewModel).subscribeToRTUserStateListener()
        }
        viewModelScope.launch {
            rtTelematicsRepo.observeTripStates().collect {
                // Each trip state emission posts the current size of rtTelematicsRepo.drives, not
                // the emitted value.
                events.value = RespondToRTTripsUpdate(rtTelematicsRepo.drives.size)
            }
        }
        // combine waits until both flows have produced a value, then calls ChatStateSubscriber
        // with the latest pair each time either flow emits.
        combine(
            chatButtonHandler.canDisplayChatButton,
            chatButtonHandler.chatButtonState
        ) { displayChatButton, chatButtonState ->
            ChatStateSubscriber(this@MainViewModel, null).invoke(displayChatButton, chatButtonState, null)
        }.launchIn(viewModelScope)

        viewModelScope.launch {
            rtCoachingRepo.observeStats().collect {
                // Each coaching stats emission posts a badge command carrying that value.
                events.value = ShowEarnedBadge(it)
            }
        }
        viewModelScope.launch {
            // Runs once when the view model is created.
            ResetUserLambda(this@MainViewModel).invoke()
        }
    }

    /**
     * After the process was killed and restored, the remote config is loaded again without
     * counting another app start.
     */
    fun initializeAfterProcessDeath() {
        // Runs in viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch {
            InitializeAfterProcessDeathLambda(this@MainViewModel).invoke()
        }
    }

    /**
     * The zero guard keeps surplus calls from driving the count negative. Example: 2 to 1 keeps
     * the indicator VISIBLE, 1 to 0 sets GONE, and a further call changes nothing.
     */
    fun decrementLoading() {
        if (loadingCount > 0) {
            loadingCount--
            if (loadingCount == 0) {
                progressVisibility.set(Visibility.GONE)
            } else {
                progressVisibility.set(Visibility.VISIBLE)
            }
        }
    }

    /**
     * Returns the flag set by the login state collector, not loginRepo.isLoggedIn(), so it follows
     * the last login state taken.
     */
    fun isLoggedIn(): Boolean {
        return loggedIn
    }

    fun setChatButtonVisibility(visibility: Visibility) {
        viewModelScope.launch {
            // The requested visibility is applied only when the handler allows the chat button;
            // otherwise the button stays GONE.
            if (chatButtonHandler.canDisplayChatButton())
                chatButtonVisibility.set(visibility)
            else
                chatButtonVisibility.set(Visibility.GONE)
        }
    }

    fun incrementLoading() {
        // inc() returns the count plus one and leaves loadingCount unchanged until the assignment
        // below. Example: 0 becomes 1 and sets VISIBLE.
        loadingCount.inc().let {
            if (it == 0) {
                progressVisibility.set(Visibility.GONE)
            } else {
                progressVisibility.set(Visibility.VISIBLE)
            }
            loadingCount = it
        }
    }

    fun updateBottomNav() {
        // When logged out or locked, the menu is cleared at once and no config collector starts.
        if (!isLoggedIn() ||
            rtUserStateRepo.getState() == RtUserState.ACCOUNT_LOCKED
        ) {
            bottomNavMenu.value = null
            return
        }

        // The collector's coroutine is launched from here, so updateBottomNav returns before any
        // menu is chosen.
        viewModelScope.launch {
            // Each call adds a new collector that keeps running, and every remote config update
            // while logged in reworks the menu from the RT state at that moment.
            remoteConfigRepo.getRemoteConfig().collect { remoteConfig ->
                if (!isLoggedIn()) return@collect
                // RT counts as active unless the state is one of the seven listed. Example: NO_RT
                // with the toggle on gives bottom_nav_main_policy_list_menu.
                val hasActiveRT =
                    rtUserStateRepo.getState() !in arrayOf(
                        RtUserState.TERMINATED,
                        RtUserState.ACCOUNT_LOCKED,
                        RtUserState.NO_RT,
                        RtUserState.UNAUTHORIZED,
                        RtUserState.CMT_FAIL,
                        RtUserState.NEEDS_INCOMPATIBLE_DEVICE,
                        RtUserState.INCOMPATIBLE_DEVICE
                    )

                // hasActiveRT and brideTiaEnabled give four menus. Only the enabled toggle adds
                // the policy list entries.
                val menu = when {
                    hasActiveRT && remoteConfig.appToggles.isBrideTiaEnabled -> { R.menu.bottom_nav_main_policy_list_right_track_menu }
                    hasActiveRT && !remoteConfig.appToggles.isBrideTiaEnabled -> { R.menu.bottom_nav_main_right_track_menu }
                    !hasActiveRT && remoteConfig.appToggles.isBrideTiaEnabled -> { R.menu.bottom_nav_main_policy_list_menu }
                    else -> { R.menu.bottom_nav_main_menu }
                }
                // The menu is set only when it changes, so observers are not notified again with
                // the same id.
                if (bottomNavMenu.value != menu) {
                    bottomNavMenu.value = menu
                }
            }
        }
    }
}
