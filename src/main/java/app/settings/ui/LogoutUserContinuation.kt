package app.settings.ui

import analytics2.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The log-out row's job (LogoutMenuClickAction). */
class LogoutUserContinuation(private val viewModel: SettingsViewModel, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.logoutUser()
}

internal suspend fun SettingsViewModel.logoutUser() {
    mainViewModel.incrementLoading()
    // The LoggedOut state leaves this screen and cancels its scope, so the indicator is hidden in finally.
    try {
        loginRepo.refreshSession()
        analyticsRepo.trackApptentiveEvent(AnalyticsEvent.LOGOUT)
    } finally {
        mainViewModel.decrementLoading()
    }
}
