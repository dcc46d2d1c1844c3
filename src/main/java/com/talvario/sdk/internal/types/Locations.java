/*
 * Time-windowed buffer of locations kept in insertion order. add appends a location unless it is
 * null or has the same ts as the newest one. prune then drops entries older than Clock.now() minus
 * WINDOW from the front. Every reader prunes first, so results reflect the window at the moment of
 * the call.
 */
package com.talvario.sdk.internal.types;

import com.talvario.sdk.CLog;
import com.talvario.sdk.Clock;
import com.talvario.sdk.tuple.Location;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

public class Locations {
    public final long WINDOW;
    private static final String TAG = "Locations";
    private final Deque<Location> mLoc;

    public Locations(long window) {
        this.mLoc = new ArrayDeque<>();
        this.WINDOW = window;
    }

    public void add(Location loc) {
        if (loc == null) {
            return;
        }
        // Only the newest entry is compared, so an equal ts further back is not detected.
        if (mLoc.size()>0 && loc.ts == mLoc.getLast().ts) {
            CLog.v(TAG, "Ignoring duplicate location "+loc);
            return;
        }
        CLog.v(TAG, "add "+loc);
        mLoc.addLast(loc);
        prune();
    }

    public void clear() {
        mLoc.clear();
    }

    /**
     * Returns the live deque, so changes made through it affect this buffer.
     */
    public Deque<Location> get() {
        prune();
        return mLoc;
    }

    /**
     * Throws NoSuchElementException if pruning leaves the deque empty; getLast behaves the same.
     */
    public Location getFirst() {
        prune();
        return mLoc.getFirst();
    }

    public Location getLast() {
        prune();
        return mLoc.getLast();
    }

    public void prune() {
        boolean pruned = false;
        int szBefore = mLoc.size();
        long old = Clock.now() - WINDOW;
        Iterator<Location> i = mLoc.iterator();
        while (i.hasNext()) {
            Location t = i.next();
            // Stops at the first entry inside the window, which relies on entries arriving in
            // ascending ts order. Example: with WINDOW 60000 and now 100000, old is 40000, so
            // 39999 is removed and 40000 is kept.
            if (t.ts < old) {
                i.remove();
                pruned = true;
            } else {
                break;
            }
        }
        if (pruned){
            CLog.v(TAG, "prune: "+szBefore+"->"+mLoc.size());
        }
    }

    public int size() {
        prune();
        return mLoc.size();
    }
}
