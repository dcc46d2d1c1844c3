/*
 * Rebuilds home list items whenever the summaries flow emits, and suspends until that flow ends.
 */
package app.home

import kotlinx.coroutines.flow.collect

class ResourceSummaryReload(private val viewModel: HomeViewModel) {
    suspend fun subscribe() {
        viewModel.resourcesSummaryRepo.summariesFlow
            .collect { viewModel.updateHomeListItems() }
    }
}
