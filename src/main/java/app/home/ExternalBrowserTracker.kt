/*
 * Reports a URL load to analytics together with targetedAppUrls, whenever collectRemoteConfig
 * passes a remote config to its callback.
 */
package app.home

import app.remoteconfig.collectRemoteConfig

class ExternalBrowserTracker(
    private val viewModel: HomeViewModel,
    private val url: String,
) {
    suspend fun track() {
        viewModel.remoteConfigRepo.collectRemoteConfig { remoteConfig ->
            viewModel.analyticsRepo.trackUrlLoadEvent(
                url,
                remoteConfig.targetedAppUrls,
            )
        }
    }
}
