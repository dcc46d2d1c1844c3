package ui.scroll;

import ranges.ServerErrorRange;

/**
 * Receives visible ranges from scroll listeners.
 */
public interface ScrollEventSink {
    /**
     * Reports scroll range to viewmodel
     */
    void reportScroll(ServerErrorRange range);
}
