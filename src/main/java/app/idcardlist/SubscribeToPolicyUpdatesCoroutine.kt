/*
 * Collects policy update statuses and uses them to drive the view model's disclaimer and its
 * refresh error dialog. Every status first calls refreshDisclaimer. UPDATING shows the disclaimer
 * when there are no policies or the model is not ready. NOT_UPDATED and UPDATE_SUCCESSFUL hide it,
 * and NOT_UPDATED while not ready also posts an error command.
 */
package app.idcardlist

import app.policies.UpdateStatus
import app.spans.Visibility
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import kotlinx.coroutines.flow.FlowCollector

suspend fun IdCardListViewModel.subscribeToPolicyUpdates() {
    policiesRepo.updateStatusFlow.collect(UpdateStateCollector(this))
}

class UpdateStateCollector(private val viewModel: IdCardListViewModel): FlowCollector<UpdateStatus> {
    override suspend fun emit(value: UpdateStatus) {
        val hasPolicies = viewModel.policiesRepo.getPolicyCount() > 0
        viewModel.refreshDisclaimer()
        when (value) {
            UpdateStatus.UPDATING -> {
                if (!hasPolicies || !viewModel.ready)
                    viewModel.disclaimerVisibility.set(Visibility.VISIBLE)
            }
            UpdateStatus.NOT_UPDATED, UpdateStatus.UPDATE_SUCCESSFUL -> {
                viewModel.disclaimerVisibility.set(Visibility.GONE)
                if (value == UpdateStatus.NOT_UPDATED && !viewModel.ready) {
                    viewModel.commands.value = PoliciesRefreshError(
                            viewModel.resourceClient.getString(R.string.id_card_refresh_error_title),
                            viewModel.resourceClient.getString(R.string.id_card_refresh_error_message),
                            viewModel.resourceClient.getString(R.string.all_button_ok)
                        )
                }
            }
            else -> {}
        }
        // Cleared after every status, so a later UPDATING shows the disclaimer and a later
        // NOT_UPDATED posts the error, unless ready is set true again in between.
        viewModel.ready = false
    }
}
