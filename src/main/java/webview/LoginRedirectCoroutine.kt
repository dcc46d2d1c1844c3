/*
 * Launches coroutine that clears the login repository's stored session.
 */
package webview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun WebViewViewModel.handleLoginRedirect() = viewModelScope.launch {
        loginRepo.clearSession()
}
