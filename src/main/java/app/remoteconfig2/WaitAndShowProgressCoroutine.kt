/*
 * Runs the view model's delayed progress display inside a coroutine.
 */
package app.remoteconfig2

class WaitAndShowProgressCoroutine(
    private val viewModel: RemoteConfigLoadingViewModel
) {

    suspend fun waitAndShowProgress() {
        viewModel.showProgressAfterDelay()
    }
}
