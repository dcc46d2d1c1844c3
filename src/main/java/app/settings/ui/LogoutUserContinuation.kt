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
    // The loading indicator stays up; nothing here hides it.
    loginRepo.refreshSession()
    analyticsRepo.trackApptentiveEvent(AnalyticsEvent.LOGOUT)
}
