package app.settings.ui

import app.remoteconfig.withRemoteConfig

internal suspend fun SettingsViewModel.trackLaunchExternalBrowser(url: String) {
    // The URL is logged together with the current targeted URL set.
    remoteConfigRepo.withRemoteConfig { config ->
        analyticsRepo.trackUrlLoadEvent(url, config.targetedAppUrls)
    }
}
