/*
 * Collects remote config emissions and copies each one's minimum-version error title and message
 * into the splash view model.
 */
package app.forceupgrade

class FetchRemoteConfig(private val viewModel: SplashViewModel) {
    suspend fun fetchRemoteConfig() {
        viewModel.remoteConfigRepo.getRemoteConfig().collect {
            viewModel.title.set(it.minimumSupportedVersion.errorTitle)
            viewModel.subtitle.set(it.minimumSupportedVersion.errorMessage)
        }
    }
}
