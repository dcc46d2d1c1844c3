/*
 * Turns the resources summary repository into a flow of ResourceItem lists, cached first and
 * optionally reloaded.
 */
package app.home.items

import app.remoteconfig.model.ResourceItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ResourceSummaryFlow(
    private val aggregator: HomeItemDataAggregatorImpl,
    private val includeResources: Boolean
) {
    // Emits the cached summaries first, then freshly loaded ones when requested and available.
    fun build(): Flow<List<ResourceItem>> = flow {
        // A null cache is emitted as an empty list.
        val resourceSummary = aggregator.resourcesSummaryRepo.summaries ?: emptyList()
        emit(resourceSummary)

        if (includeResources) {
            val summaries = aggregator.resourcesSummaryRepo.loadSummaries()
            // A null load emits nothing more, so collectors keep the cached list.
            if (summaries != null) {
                emit(summaries)
            }
        }
    }
}
