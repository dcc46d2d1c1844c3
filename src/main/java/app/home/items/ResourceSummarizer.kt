package app.home.items

import app.command.CommandLiveEvent
import app.command.SimpleCommand
import app.remoteconfig.model.ResourceItem

/**
 * Suspending contract: returns either the result or a suspension marker, resuming through the
 * continuation.
 */
interface ResourceSummarizer {
    suspend fun summarize(items: List<ResourceItem>, navigator: CommandLiveEvent<SimpleCommand>): ResourceSummaryItems
}
