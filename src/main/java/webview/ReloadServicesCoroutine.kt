/*
 * Forwards page-supplied JSON as a dismiss event from a coroutine.
 */
package webview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun WebViewViewModel.reloadServices(jsonString: String) {
    viewModelScope.launch {
        dismissEvents.emit(jsonString)
    }
}
