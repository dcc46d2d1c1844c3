package app.remoteconfig.model

import kotlinx.coroutines.flow.StateFlow

/**
 * Source of the summary cards; the list, flow, load and refresh methods all expose the same
 * ResourceItem data.
 */
interface SummaryRepository {
    val summaries: List<ResourceItem>?

    val summariesFlow: StateFlow<List<ResourceItem>?>

    /**
     * The suspend call returns the loaded list through the continuation.
     */
    suspend fun loadSummaries(): List<ResourceItem>?

    suspend fun refresh()
}
