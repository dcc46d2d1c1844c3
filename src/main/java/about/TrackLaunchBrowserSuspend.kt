/*
 * Collects remote config through collectRemoteConfig and sends each config to
 * TrackLaunchBrowserAction for the given url.
 */
package about

import app.remoteconfig.collectRemoteConfig

class TrackLaunchBrowserSuspend(private val viewModel: AboutViewModel, private val url: String) {
    suspend operator fun invoke() {
        viewModel.remoteConfigRepo.collectRemoteConfig(TrackLaunchBrowserAction(viewModel, url))
    }
}
