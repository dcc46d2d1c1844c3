/*
 * Once remote config arrives, requests URL navigation and records a load event against config's
 * targeted app URLs.
 */
package webview

import androidx.lifecycle.viewModelScope
import app.remoteconfig.collectRemoteConfig
import kotlinx.coroutines.launch

fun WebViewViewModel.onViewCreated(url: String) {
    viewModelScope.launch {
        remoteConfigRepo.collectRemoteConfig { config ->
            loadingUrl(url)
            analyticsRepo.trackUrlLoadEvent(url, config.targetedAppUrls)
        }
    }
}
