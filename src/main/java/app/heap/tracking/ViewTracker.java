/*
 * Routes each tracked item to tracker on the main thread. An item whose view is already attached
 * is posted to a main-looper handler; any other item waits for an attach callback. Either way the
 * same choice follows: depending on tracker.f, the item is passed to tracker.a or added to
 * tracker.d.
 */
package app.heap.tracking;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Hands tracked items to the tracker on the main thread, waiting for the
 * item's view to be attached to a window first if it is not yet.
 */
public class ViewTracker {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final com.heapanalytics.android.internal.n_2 tracker;

    public void track(final TrackedItem trackedItem) {
        final View view = trackedItem.getView();
        // An item with no view is dropped and never reaches tracker.
        if (view == null) {
            return;
        }
        // A non-null window token means the view is attached. The work is still posted rather than
        // run here, so it always runs on the main thread.
        if (view.getWindowToken() != null) {
            this.handler.post(new Runnable() {
                public void run() {
                    com.heapanalytics.android.internal.n_2 target = ViewTracker.this.tracker;
                    if (!target.f) {
                        target.a(trackedItem);
                    } else {
                        target.d.add(trackedItem);
                    }
                }
            });
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View attachedView) {
                    try {
                        com.heapanalytics.android.internal.n_2 target = ViewTracker.this.tracker;
                        if (!target.f) {
                            target.a(trackedItem);
                        } else {
                            target.d.add(trackedItem);
                        }
                    } finally {
                        // Removed in finally so the listener fires only once, even when the
                        // tracker call throws; a later detach needs no handling.
                        view.removeOnAttachStateChangeListener(this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View detachedView) {
                }
            });
        }
    }

    public ViewTracker(com.heapanalytics.android.internal.n_2 tracker) {
        this.tracker = tracker;
    }
}
