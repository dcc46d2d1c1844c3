/*
 * Keeps an ascending list of distinct, non-null elements capped at maxSize, where adding to a full
 * list evicts the smallest elements first. Positional and bulk inserts throw, so add alone decides
 * order. The overridden methods synchronize on the list.
 */
package com.zenrolix.androidsdk.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SortedBoundedList<T extends Comparable<T>> extends ArrayList<T> {

    private final int maxSize;

    public SortedBoundedList(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public synchronized boolean add(T t) {
        if (t == null) {
            return false;
        }
        if (super.contains(t)) {
            return false;
        }
        // Eviction runs before the new element is placed, so the new element stays even if it is
        // the smallest: with max 3, [3,4,5] plus 1 gives [1,4,5]. maxSize must be at least 1, or
        // remove(0) runs on an empty list and throws.
        while (super.size() >= maxSize) {
            super.remove(0);
        }
        int size = super.size();
        // Walks back from the end to find the insertion point: [3,5] plus 4 stops at index 1 and
        // gives [3,4,5].
        while (size > 0 && t.compareTo(get(size - 1)) < 0) {
            size -= 1;
        }
        super.add(size, t);
        return true;
    }

    @Override
    @Deprecated
    public boolean addAll(Collection<? extends T> c) {
        throw new IllegalStateException("method not supported");
    }

    public synchronized void removeBelow(T minAllowed) {
        if (minAllowed == null) {
            return;
        }
        // Because the list is sorted, removing from the head stops at the first element not below
        // minAllowed.
        while (!super.isEmpty() && super.get(0).compareTo(minAllowed) < 0) {
            super.remove(0);
        }
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }

    @Override
    public synchronized boolean isEmpty() {
        return super.isEmpty();
    }

    @Override
    public synchronized int size() {
        return super.size();
    }

    @Override
    @Deprecated
    public boolean addAll(int index, Collection<? extends T> c) {
        throw new IllegalStateException("method not supported");
    }

    /**
     * This call is destructive - the first {@param count} elements are removed from the list
     * and returned, in order.
     */
    public synchronized List<T> takeFirst(int count) {
        if (count < 0) {
            throw new IllegalStateException("Cant return list with negative size");
        }
        count = Math.min(count, super.size());
        List<T> result = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            result.add(super.get(0));
            super.remove(0);
        }
        return result;
    }

    @Override
    @Deprecated
    public void add(int index, T element) {
        throw new IllegalStateException("method not supported");
    }
}
