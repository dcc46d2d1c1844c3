package tracking

import com.heapanalytics.android.Heap
import heap.EventType

/**
 * Sends one Heap event of kind [eventType] with [eventProperties] (element id, page name, custom
 * event name and value, as AnalyticsRepoImpl builds them).
 */
fun trackHeapEvent(eventType: EventType, eventProperties: Map<String, String>) {
    Heap.track(eventType.value, eventProperties)
}
