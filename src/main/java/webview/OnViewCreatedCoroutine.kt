package webview

import androidx.lifecycle.viewModelScope
import app.remoteconfig.collectConfig
import kotlinx.coroutines.launch

fun WebViewViewModel.onViewCreated(url: String) {
    viewModelScope.launch {
        remoteConfigRepository.collectConfig { config ->
            loadingUrl(url)
            analyticsRepo.trackUrlLoadEvent(url, config.urlLoadTracking)
            webViewSettings.update(config.webViewOptions)
        }
    }
}
