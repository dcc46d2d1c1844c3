package app.authtoken

import app.data.ApiService
import app.lifecycle.AppState
import app.lifecycle.ForegroundStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Keeps the session token fresh while the user is logged in: start() runs RefreshAuthDataCoroutine
 * (a token refresh now and every 330 s), stop() ends it. The loop pauses while the app is in the
 * background and resumes when it comes back, as long as start() was called.
 */
class TokenRefreshManager(
    val graphQLClient: ApiService,
    applicationLifecycle: ForegroundStateSource,
    private val coroutineScope: CoroutineScope
) : ManagedLifecycle {
    private var hasStarted = false
    private var tokenRefreshJob: Job? = null
    private val refreshAuthData = RefreshAuthDataCoroutine(this)

    init {
        coroutineScope.launch {
            applicationLifecycle.observeAppState().collect { state ->
                when (state) {
                    AppState.FOREGROUND -> if (hasStarted) launchRefresh()
                    AppState.BACKGROUND -> tokenRefreshJob?.cancel()
                }
            }
        }
    }

    override fun start() {
        hasStarted = true
        launchRefresh()
    }

    override fun stop() {
        tokenRefreshJob?.cancel()
        hasStarted = false
    }

    private fun launchRefresh() {
        // At most one refresh loop runs at a time.
        tokenRefreshJob?.cancel()
        tokenRefreshJob = coroutineScope.launch { with(refreshAuthData) { invoke() } }
    }
}
