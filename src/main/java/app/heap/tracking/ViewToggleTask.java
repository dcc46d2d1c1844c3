package app.heap.tracking;

/**
 * Adds or removes the item's fragment info depending on the tracker's check,
 * and notifies the tracker's listener when that changed anything.
 */
public class ViewToggleTask implements Runnable {
    public final ViewTracker viewTracker;
    public final TrackedItem view;

    public ViewToggleTask(ViewTracker viewTracker, TrackedItem trackedItem) {
        this.viewTracker = viewTracker;
        this.view = trackedItem;
    }

    public void run() {
        com.heapanalytics.android.internal.n_2 tracker = this.viewTracker.tracker;
        TrackedItem item = this.view;
        // The result of add or remove tells whether the set changed, so the listener fires only on
        // a real change.
        boolean changed = tracker.c.a(item) ? tracker.a_5.add(item.getFragmentInfo()) : tracker.a_5.remove(item.getFragmentInfo());
        com.heapanalytics.android.internal.n_2.b_2 listener = tracker.b;
        if (listener != null && changed) {
            ((com.heapanalytics.android.internal.g_2) listener).b(tracker);
        }
    }
}
