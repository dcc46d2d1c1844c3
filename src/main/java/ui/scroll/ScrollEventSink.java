package ui.scroll;

import kotlin.ranges.IntRange;

/**
 * Receives visible ranges from scroll listeners.
 */
public interface ScrollEventSink {
    /**
     * Reports scroll range to viewmodel
     */
    void reportScroll(IntRange range);
}
