/*
 * Adds an extension that clears the login session in the view model's own scope.
 */
package app.dashboard

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Returns the launched Job without waiting for the session to clear.
 */
fun BaseRegistrationViewModel.forceTimeoutUser() = viewModelScope.launch { sessionTimeoutManager.clearSession() }
