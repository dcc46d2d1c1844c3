package heap

/**
 * Kind of a Heap event sent by AnalyticsRepoImpl: a tap, a named custom event or a screen load;
 * [value] is the Heap event name.
 */
enum class EventType(val value: String) {
    CLICK("click"),
    CUSTOM("custom"),
    LOAD("load"),
}
