/*
 * Receives each RemoteConfig emission and overwrites the view model's edit-payment and
 * transaction-history URLs with its targeted URLs, so the latest emission always wins.
 */
package app.billing

import com.calnoto.consumer.data.remoteconfig.RemoteConfig
import kotlinx.coroutines.flow.FlowCollector

class RemoteConfigCollector(private val viewModel: BillingViewModel) : FlowCollector<RemoteConfig> {
    override suspend fun emit(value: RemoteConfig) {
        val urls = value.targetedAppUrls
        viewModel.editPaymentUrl = urls.editPaymentSettingsURL
        viewModel.transactionHistoryUrl = urls.transactionHistoryURL
    }
}
