/*
 * Copies the coverage customizer URL from each remote config emission into the view model's
 * targetedUrls, overwriting the previous value.
 */
package app.details

import com.calnoto.consumer.data.remoteconfig.RemoteConfig
import kotlinx.coroutines.flow.FlowCollector

class RemoteConfigCollector(private val viewModel: PolicyDetailsViewModel) : FlowCollector<RemoteConfig> {
    override suspend fun emit(value: RemoteConfig) {
        viewModel.targetedUrls = value.targetedAppUrls.coverageCustomizerURL
    }
}
