/*
 * Records a URL-load analytics event. TrackLaunchExternalBrowser forwards its stored url to
 * trackLaunchExternalBrowser, which passes that url and the remote config's targeted app URLs to
 * trackUrlLoadEvent.
 */
package app.myaccount

import app.remoteconfig.collectRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs trackLaunchExternalBrowser in the view model's scope (MyAccountSettingsViewModel.launchUrlAction). */
class TrackLaunchExternalBrowser(private val viewModel: MyAccountSettingsViewModel, private val url: String, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    /**
     * The scope is unused; the url captured at construction is passed straight through.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.trackLaunchExternalBrowser(url)
}

suspend fun MyAccountSettingsViewModel.trackLaunchExternalBrowser(url: String) {
    remoteConfigRepo.collectRemoteConfig {
        // The event is sent from inside the collectRemoteConfig callback, so it needs a config
        // value before it can fire.
        analyticsRepo.trackUrlLoadEvent(url, it.targetedAppUrls)
    }
}
