/*
 * Collects the remote config flow, handing each emitted config to RemoteConfigCollector.
 */
package about

class FetchRemoteConfigUrls(private val viewModel: AboutViewModel){
    suspend operator fun invoke() {
        viewModel.remoteConfigRepo.getRemoteConfig().collect(RemoteConfigCollector(viewModel))
    }
}
