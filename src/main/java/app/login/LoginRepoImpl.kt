/*
 * Keeps the login state in memory and broadcasts each change through a shared flow. login runs an
 * activation check against the GraphQL service on the IO dispatcher. On success it stores the
 * user, sets the auth token and records analytics, then either publishes LoggedIn or keeps it in
 * pendingState until logout() applies it. refreshSession and clearSession both end in
 * logoutAndClearCookies, which clears the session on okHttpProvider and publishes LoggedOut. Every
 * state change goes through updateLoginState, which informs policiesRepo before it sets the field
 * and emits.
 */
package app.login

import analytics.AnalyticsRepository
import app.auth.state.RtUserState
import app.auth.state.RtUserStateStore
import app.chat.EngagementStateHolder
import app.data.ApiService
import app.data.GraphQlResult
import app.data.Success
import app.graphql.queries.LoginQuery
import app.network.TalvaTra
import app.policies.PoliciesRepository
import app.prefs.PreferencesRepository
import app.remoteconfig.model.SummaryRepository
import app.tracking.AuthEvent
import app.tracking.EventCategory
import app.tracking2.LoginResultEvent
import app.tracking2.LoginScreen
import app.userprofile.UserProfileRepository
import com.calnoto.consumer.data.deeplink.DeepLink
import app.login.LoginState.LoggedIn
import app.login.LoginState.LoggedOut
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

/**
 * Authenticates and logs out the user and holds the current login state.
 */
class LoginRepoImpl constructor(
        private val graphQLClient: ApiService,
        private val ioDispatcher: CoroutineDispatcher,
        private val analyticsRepo: AnalyticsRepository,
        private val sharedPreferencesRepo: PreferencesRepository,
        private val policiesRepo: PoliciesRepository,
        private val resourcesSummaryRepo: SummaryRepository,
        private val okHttpProvider: TalvaTra,
        private val userProfileRepo: UserProfileRepository,
        private val rtUserStateRepo: RtUserStateStore,
        private val chatClient: EngagementStateHolder,
) : LoginRepo {

    /**
     * Set by login when deferStateUpdate is true; logout() publishes it once and then clears it,
     * and does nothing while it is null.
     */
    private var pendingState: LoginState? = null

    override suspend fun logout() {
        pendingState?.let { updateLoginState(it) }
        pendingState = null
    }

    /**
     * Fetches policies, clears the profile, refreshes the summary and drops the session key before
     * logging out, then records both manual-logout and logged-out events.
     */
    override suspend fun refreshSession() = withContext(ioDispatcher) {
        policiesRepo.fetchPolicyDocuments()
        userProfileRepo.clearUserProfile()
        resourcesSummaryRepo.refresh()
        okHttpProvider.setSessionKey(null)
        logoutAndClearCookies()
        analyticsRepo.trackCustomEvent(LoginScreen.LOGOUT, LoginResultEvent.MENU_MANUAL_LOGOUT)
        analyticsRepo.reportMetric(EventCategory.LOGOUT, AuthEvent.MENU_MANUAL_LOGOUT)
        analyticsRepo.trackCustomEvent(LoginScreen.LOGOUT, LoginResultEvent.LOGGED_OUT)
        analyticsRepo.reportMetric(EventCategory.LOGOUT, AuthEvent.LOGGED_OUT)

    }

    /**
     * Reads the field, not the flow, so it reflects the last updateLoginState even when nothing is
     * collecting.
     */
    override fun isLoggedIn(): Boolean = loginState is LoggedIn

    /**
     * A MutableSharedFlow with default arguments has no replay, so a new collector sees only later
     * states; use currentUser() for the present one.
     */
    override fun loginState(): SharedFlow<LoginState> = loginStateFlow.asSharedFlow()

    override fun currentUser(): LoginState = loginState

    override suspend fun clearSession(timedOut: Boolean) =
            withContext(ioDispatcher) {
                logoutAndClearCookies()
                // The logout always happens; the four analytics events are recorded only for a
                // timeout.
                if (timedOut) {
                    analyticsRepo.trackCustomEvent(LoginScreen.LOGOUT, LoginResultEvent.TIMEDOUT_LOGOUT)
                    analyticsRepo.reportMetric(EventCategory.LOGOUT, AuthEvent.TIMED_OUT_LOGOUT)
                    analyticsRepo.trackCustomEvent(LoginScreen.LOGOUT, LoginResultEvent.LOGGED_OUT)
                    analyticsRepo.reportMetric(EventCategory.LOGOUT, AuthEvent.LOGGED_OUT)
                }
            }

    override suspend fun login(userId: String, password: String, deferStateUpdate: Boolean, deepLink: DeepLink?): GraphQlResult<LoginQuery.LoginData> =
            withContext(ioDispatcher) {
                // A different user than the saved one starts out unauthorized
                if (userId != sharedPreferencesRepo.getUsername2()){
                    rtUserStateRepo.setState(RtUserState.UNAUTHORIZED)
                }

                // This result is returned to the caller unchanged, whether it succeeded or failed.
                val result = graphQLClient.checkActivationStatus(userId, password)
                val newState = if (result is Success) {
                    handleLoginSuccess(userId, result)
                    LoggedIn(deepLink)
                } else {
                    // A failed login keeps the current state, so while LoggedIn a failure re-emits
                    // LoggedIn.
                    loginState
                }

                if (deferStateUpdate) {
                    pendingState = newState
                } else {
                    updateLoginState(newState)
                }
                result
            }

    private suspend fun handleLoginSuccess(userId: String, success: Success<LoginQuery.LoginData>) {

        // This must run before setUsername below overwrites the saved name, or every user would
        // look like the returning one.
        if (userId != sharedPreferencesRepo.getUsername2()) {
            // new user so reset analytics tracking and the previous user's data
            analyticsRepo.resetUserIdentifiers()
            policiesRepo.fetchPolicyDocuments()
            userProfileRepo.clearUserProfile()
            chatClient.release()
        }
        sharedPreferencesRepo.setUsername(userId)
        sharedPreferencesRepo.setMostRecentUser(userId)

        // A null data or login yields a null token for setAuthToken.
        val userdata = success.data as LoginQuery.LoginData?
        okHttpProvider.setAuthToken(userdata?.login?.token)

        analyticsRepo.trackCustomEvent(LoginScreen.LOGIN, LoginResultEvent.SUCCESSFUL_LOGIN)
        analyticsRepo.reportMetric(EventCategory.LOGIN, AuthEvent.SUCCESSFUL_LOGIN)
    }

    private suspend fun logoutAndClearCookies() = withContext(ioDispatcher) {
        okHttpProvider.clearSession()
        updateLoginState(LoggedOut)
    }

    private suspend fun updateLoginState(state: LoginState) {
        policiesRepo.setPolicyObserver(state)
        // Sets the field before emitting, so collectors that call isLoggedIn() or currentUser()
        // during emission see the new state.
        loginState = state
        // With no buffer, emit suspends until every current collector has received the state.
        loginStateFlow.emit(state)
    }

    private val loginStateFlow = MutableSharedFlow<LoginState>()
    private var loginState: LoginState = LoggedOut
}
