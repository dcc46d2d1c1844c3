/*
 * Collects remote config so that each emission updates the view model's targetedUrls.
 */
package app.details

internal suspend fun runFetchRemoteConfigUrls(viewModel: PolicyDetailsViewModel) {
    viewModel.remoteConfigRepo.getRemoteConfig().collect(RemoteConfigCollector(viewModel))
}
