/*
 * Rebuilds the ID card screen state whenever remote config emits. For each config, the collector
 * finds the displayed card on the I/O dispatcher, then either publishes a state with the
 * email-form toggle or logs and navigates back.
 */
package app.idcard.newyork

import app.command.NavigateBack
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.consumer.data.remoteconfig.RemoteConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class RefreshIdCardLambda(
    private val viewModel: IdCardDetailViewModel
) {

    suspend operator fun invoke() {
        // Returns only once the remote config flow completes.
        viewModel.remoteConfigRepo.getRemoteConfig().collect(RefreshIdCardCollector(viewModel))
    }


    class RefreshIdCardCollector(
        private val viewModel: IdCardDetailViewModel
    ) : FlowCollector<RemoteConfig> {

        override suspend fun emit(value: RemoteConfig) {
            handleRemoteConfig(value)
        }

        private suspend fun handleRemoteConfig(remoteConfig: RemoteConfig) {
            val card = withContext(viewModel.ioDispatcher) {
                DisplayedIdCardLambda(viewModel).invoke()
            }
            if (card != null) {
                // The email-form toggle decides whether the continue flow is offered.
                val continueFlowEnabled = remoteConfig.appToggles.isEmailFormEnabled
                viewModel.cardState.set(EmailIdCardViewState(card, continueFlowEnabled))
            } else {
                LOG.app.w("No ID card found for uniqueId: ${viewModel.uniqueId}")
                // A missing card leaves nothing to show, so the screen is closed.
                viewModel.commands.value = NavigateBack
            }
        }
    }

}
