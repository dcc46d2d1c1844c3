package app.settings.ui

private suspend fun SettingsViewModel.fetchRemoteConfigUrls() {
    // Collects until the flow completes, so this call returns only when it does.
    remoteConfigRepo.getRemoteConfig().collect(RemoteConfigUrlsCollector(this))
}
