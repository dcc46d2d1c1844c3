package app.heap.tracking;

/**
 * Adds the item's fragment info when the item is visible and a fragment,
 * removes it otherwise, and notifies the tracker's listener on a change.
 */
public class ViewportCheckTask implements Runnable {
    public final ViewTracker viewTracker;
    public final TrackedItem view;

    public ViewportCheckTask(ViewTracker viewTracker, TrackedItem trackedItem) {
        this.viewTracker = viewTracker;
        this.view = trackedItem;
    }

    public void run() {
        com.heapanalytics.android.internal.n_2 tracker = this.viewTracker.tracker;
        TrackedItem item = this.view;
        // A visible non-fragment item is removed, not added.
        boolean changed = item.isVisible() && item.isFragment() ? tracker.a_5.add(item.getFragmentInfo()) : tracker.a_5.remove(item.getFragmentInfo());
        com.heapanalytics.android.internal.n_2.b_2 listener = tracker.b;
        if (listener != null && changed) {
            ((com.heapanalytics.android.internal.g_2) listener).b(tracker);
        }
    }
}
