package app.telemetry;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * A deque whose iteration is synchronized and runs over a clone.
 *
 * @see ArrayDeque
 */
public final class ClonedQueue<T> implements Iterable<T> {

    public final ArrayDeque<T> items = new ArrayDeque<T>();

    /**
     * Returns an iterator over a copy, so changes to items during iteration do not affect it.
     */
    @Override
    public final synchronized Iterator<T> iterator() {
        return items.clone().iterator();
    }

}
