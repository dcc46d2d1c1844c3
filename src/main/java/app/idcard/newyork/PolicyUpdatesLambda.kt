/*
 * Refreshes the ID card view in response to policy update statuses. invoke collects
 * updateStatusFlow until that flow ends, and the collector decides for each status whether a
 * refresh runs.
 */
package app.idcard.newyork

import androidx.lifecycle.viewModelScope
import app.policies.UpdateStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PolicyUpdatesLambda(private val viewModel: IdCardDetailViewModel) {

    suspend operator fun invoke() {
        viewModel.policiesRepo.updateStatusFlow.collect(PolicyUpdatesCollector(viewModel))
    }

    class PolicyUpdatesCollector(
        private val viewModel: IdCardDetailViewModel,
    ) : FlowCollector<UpdateStatus> {

        override suspend fun emit(value: UpdateStatus) {
            // Refresh on the first status after loading, or on any successful update.
            if (viewModel.loaded || value == UpdateStatus.UPDATE_SUCCESSFUL) {
                // Launched separately so emit returns without waiting for the refresh.
                viewModel.viewModelScope.launch {
                    RefreshIdCardLambda(viewModel).invoke()
                }
            }
            // Cleared on every status, so later statuses refresh only on success.
            viewModel.loaded = false
        }
    }

}
