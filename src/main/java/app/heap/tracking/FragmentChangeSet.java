package app.heap.tracking;

import com.heapanalytics.android.internal.EventProtos$FragmentInfo;

import java.util.Set;

/**
 * Pairs the fragment infos that were added with those that were removed.
 */
public class FragmentChangeSet {
    public final Set<EventProtos$FragmentInfo> added;
    public final Set<EventProtos$FragmentInfo> removed;

    public FragmentChangeSet(Set<EventProtos$FragmentInfo> set, Set<EventProtos$FragmentInfo> set2) {
        this.added = set;
        this.removed = set2;
    }
}
