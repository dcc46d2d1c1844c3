/*
 * Asks the view model's remote config source to update, passing true.
 */
package app.remoteconfig2

class FetchRemoteConfigCoroutine(
    private val viewModel: RemoteConfigLoadingViewModel
) {

    suspend fun fetch() {
        viewModel.remoteConfigRepo.updateRemoteConfig(true)
    }
}
