/*
 * Records an opened menu URL together with the remote config's targeted URL lists. The
 * continuation runs this as a coroutine job.
 */
package app.settings.ui

import app.remoteconfig.collectRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Records an opened menu URL (SettingsViewModel.openUrl). */
class TrackLaunchExternalBrowserContinuation(private val viewModel: SettingsViewModel, private val url: String, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.trackLaunchExternalBrowser(url)
}

internal suspend fun SettingsViewModel.trackLaunchExternalBrowser(url: String) {
    // The event is sent inside the lambda, so one is tracked for each config passed to it.
    remoteConfigRepo.collectRemoteConfig { config ->
        analyticsRepo.trackUrlLoadEvent(url, config.targetedAppUrls)
    }
}
