/*
 * Defines tracked items whose identity is their key object: equals compares keys by reference, and
 * hashCode uses the key's own hashCode, or 0 for a null key. Both methods are final, so items with
 * the same key object are always equal and hash alike, which hash sets depend on.
 */
package app.heap.tracking;

import android.app.Activity;
import android.view.View;

import com.heapanalytics.android.internal.EventProtos$FragmentInfo;

/**
 * An item identified by its key; two items are equal when their keys are
 * the same object.
 */
public abstract class TrackedItem {
    public abstract Activity getActivity();

    public abstract Object getKey();

    public abstract EventProtos$FragmentInfo getFragmentInfo();

    public abstract View getView();

    public abstract boolean isFragment();

    public abstract boolean isVisible();

    public final int hashCode() {
        Object key = getKey();
        return key != null ? key.hashCode() : 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackedItem)) {
            return false;
        }
        TrackedItem trackedItem = (TrackedItem) obj;
        Object key = getKey();
        Object key2 = trackedItem.getKey();
        // Two items that both return null keys count as equal.
        if (key == key2) {
            return true;
        }
        return false;
    }
}
