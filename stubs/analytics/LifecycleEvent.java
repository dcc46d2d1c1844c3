// Stand-in for Heap's internal lifecycle event (com.heapanalytics.android:heap-android-client, renamed analytics.LifecycleEvent in this tree), which no registry serves: the kind and the activity it is about.
package analytics;

import android.app.Activity;

public final class LifecycleEvent {
    public enum EventKind {
        ACTIVITY_CREATED, ACTIVITY_STARTED, ACTIVITY_RESUMED, ACTIVITY_PAUSED, ACTIVITY_STOPPED,
        ACTIVITY_DESTROYED, CONFIGURATION_CHANGE_STARTED
    }

    public final EventKind kind;
    public Activity activity;

    public LifecycleEvent(EventKind kind) {
        this.kind = kind;
    }
}
