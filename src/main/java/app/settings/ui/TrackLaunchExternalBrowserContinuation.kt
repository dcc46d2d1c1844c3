package app.settings.ui

import app.remoteconfig.collectRemoteConfig

internal suspend fun SettingsViewModel.trackLaunchExternalBrowser(url: String) {
    // The URL is logged together with the current targeted URL set.
    remoteConfigRepo.collectRemoteConfig { config ->
        analyticsRepo.trackUrlLoadEvent(url, config.targetedAppUrls)
    }
}
