package app.myaccount

import app.remoteconfig.collectRemoteConfig

suspend fun MyAccountSettingsViewModel.trackLaunchExternalBrowser(url: String) {
    // The URL is tracked together with the targetedAppUrls from the config this call receives.
    remoteConfigRepo.collectRemoteConfig {
        analyticsRepo.trackUrlLoadEvent(url, it.targetedAppUrls)
    }
}
