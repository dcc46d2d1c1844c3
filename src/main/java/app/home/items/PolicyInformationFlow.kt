/*
 * Turns the policies repository into a flow of PolicyMetadata. Each value pairs the repository's
 * policy count with the ID cards of every policy, flattened into one list.
 */
package app.home.items

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PolicyInformationFlow(
    private val aggregator: HomeItemDataAggregatorImpl,
    private val showPolicies: Boolean
) {

    // Emits the cached policies first, then refreshed ones when requested.
    fun build(): Flow<PolicyMetadata> = flow {
        // A null policy list becomes empty, so the first emission always happens. The count is
        // read separately, not taken from this list.
        val policies = aggregator.policiesRepo.getPolicies() ?: emptyList()
        emit(PolicyMetadata(aggregator.policiesRepo.getPolicyCount(), policies.flatMap { it.idCards }))

        if (showPolicies) {

            aggregator.policiesRepo.refreshPolicies()
            val ids = aggregator.policiesRepo.getPolicies() ?: emptyList()
            emit(PolicyMetadata(aggregator.policiesRepo.getPolicyCount(), ids.flatMap { it.idCards }))
        }
    }
}
