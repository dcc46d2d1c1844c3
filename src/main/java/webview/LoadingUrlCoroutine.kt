/*
 * Hands the URL off as a navigation event without blocking the caller.
 */
package webview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun WebViewViewModel.loadingUrl(url: String) {
    viewModelScope.launch {
        navigationEvents.emit(url)
    }
}
