package app.settings.ui

import analytics2.AnalyticsEvent

private suspend fun SettingsViewModel.logoutUser() {
    progressHandler.showLoading()
    // The loading indicator stays up; nothing here hides it.
    loginRepo.refreshSession()
    analyticsRepo.trackApptentiveEvent(AnalyticsEvent.LOGOUT)
}
