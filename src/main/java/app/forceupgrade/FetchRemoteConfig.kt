package app.forceupgrade

class FetchRemoteConfig(private val viewModel: ForceUpgradeViewModel) {
    suspend fun fetchRemoteConfig() {
        // Collecting suspends for as long as the flow emits, so this only returns once the config
        // flow completes.
        viewModel.remoteConfigRepo.configFlow().collect {
            viewModel.title.value = it.minimumSupportedVersion.title
            viewModel.subtitle.value = it.minimumSupportedVersion.subtitle
        }
    }
}
