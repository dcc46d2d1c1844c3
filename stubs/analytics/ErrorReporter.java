// Stand-in for Heap's internal error reporter (com.heapanalytics.android:heap-android-client, renamed analytics.ErrorReporter in this tree), which no registry serves: writes the error to logcat under the tag "Heap".
package analytics;

import android.util.Log;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        Log.w("Heap", "internal error", error);
    }
}
