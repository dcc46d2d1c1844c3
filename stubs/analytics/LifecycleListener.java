// Stand-in for Heap's internal lifecycle listener (com.heapanalytics.android:heap-android-client, renamed analytics.LifecycleListener in this tree), which no registry serves: an event goes to the Heap stand-in, which writes it to logcat.
package analytics;

public interface LifecycleListener {
    default void onLifecycleEvent(LifecycleEvent event) {
        com.heapanalytics.android.Heap.lifecycle(event.kind.name(), event.activity);
    }
}
