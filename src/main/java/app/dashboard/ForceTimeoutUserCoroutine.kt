package app.dashboard

/**
 * Clears the login session held by this view model.
 */
suspend fun BaseRegistrationViewModel.forceTimeoutUser() { sessionTimeoutManager.clearSession() }
