/*
 * Suspend callback that reports the stored url and the config's targeted app URLs to the analytics
 * repository as a URL load event.
 */
package about

import com.calnoto.consumer.data.remoteconfig.RemoteConfig

class TrackLaunchBrowserAction(private val viewModel: AboutViewModel, private val url: String): suspend (RemoteConfig)-> Unit {
    override suspend fun invoke(remoteConfig: RemoteConfig) {
        viewModel.analyticsRepo.trackUrlLoadEvent(url, remoteConfig.targetedAppUrls)
    }
}
