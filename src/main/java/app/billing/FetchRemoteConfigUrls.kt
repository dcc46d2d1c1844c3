/*
 * Feeds every remote config emission to RemoteConfigCollector, suspending while the flow is
 * collected.
 */
package app.billing

suspend fun fetchRemoteConfigUrls(viewModel: BillingViewModel) {
    viewModel.remoteConfigRepo
        .getRemoteConfig()
        .collect(RemoteConfigCollector(viewModel))
}
