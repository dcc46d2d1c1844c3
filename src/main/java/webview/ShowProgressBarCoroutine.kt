/*
 * Raises isLoading for a fixed five seconds, independent of actual page progress.
 */
package webview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun WebViewViewModel.showProgressBar() {
    viewModelScope.launch { 
        isLoading = true
        delay(5000L)
        // Each call runs its own timer, so an earlier call can clear the flag while a later one's
        // window is still open.
        isLoading = false
    }
}
