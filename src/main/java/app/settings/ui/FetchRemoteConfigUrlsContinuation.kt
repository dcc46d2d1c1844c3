package app.settings.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The settings menu's start job (SettingsViewModel's constructor): builds the menu from each remote config. */
class InitSettingsJob(private val viewModel: SettingsViewModel, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchRemoteConfigUrls()
}

internal suspend fun SettingsViewModel.fetchRemoteConfigUrls() {
    // Collects until the flow completes, so this call returns only when it does.
    remoteConfigRepo.getRemoteConfig().collect(RemoteConfigUrlsCollector(this))
}
