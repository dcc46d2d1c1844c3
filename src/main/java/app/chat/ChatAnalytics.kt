package app.chat

import analytics.AnalyticsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChatAnalytics(
    private val coroutineScope: CoroutineScope,
    @JvmField val analyticsRepo: AnalyticsRepository,
    private val chatEventsBroadcaster: ChatEventsBroadcaster,
) {
    /**
     * Each call launches another collector in the scope, so calling this twice doubles collection.
     */
    fun start() {
        coroutineScope.launch {
            collectEvents()
        }
    }

    // The events flow never completes, so this only returns by cancellation
    private suspend fun collectEvents(): Nothing = chatEventsBroadcaster.events.collect(AnalyticsEventCollector<ChatEvent>(this))

    companion object {
        /** The collection above, for the Java continuation CollectEventsContinuation. */
        @JvmStatic
        suspend fun collectEvents(analytics: ChatAnalytics): Nothing = analytics.collectEvents()
    }
}
