/*
 * Maps each key to a list of values, backed by an ArrayMap, and keeps a running count of values
 * across all keys in size. put, remove and removeAll change that count only when a list actually
 * changes. get returns a read-only view, or an empty list when a key has no values.
 */
package com.zenrolix.androidsdk.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class MultiValueMap<K, V> {
    private final android.util.ArrayMap<K, List<V>> map = new android.util.ArrayMap<>();
    private transient int size;

    public boolean put(K key, V value) {
        List<V> existing = map.getOrDefault(key, null);

        if (existing == null) {
            List<V> list = createList();

            if (list.add(value)) {
                size++;
                map.put(key, list);

                return true;
            }

            // The list comes from a fresh createList call, which is public and can be overridden;
            // only a list that refuses the first add ends up here.
            throw new AssertionError("New List violated the List spec");
        } else {
            if (existing.add(value)) {
                size++;

                return true;
            }

            return false;
        }
    }

    public boolean remove(K key, V value) {
        List<V> existing = map.getOrDefault(key, null);
        // An emptied list stays under its key, so containsKey and keys still report that key,
        // while get returns the empty list for it.
        boolean didRemove = existing != null && existing.remove(value);

        if (didRemove) {
            size--;
        }

        return didRemove;
    }

    public List<V> removeAll(K key) {
        List<V> removed = map.remove(key);

        if (removed != null) {
            // Example: removing a key that holds three values lowers size by three; for a missing
            // key this returns null and size stays the same.
            size -= removed.size();
        }

        return removed;
    }

    public int size() {
        return size;
    }

    public Set<K> keys() {
        return map.keySet();
    }

    public List<V> get(K key) {
        List<V> list = map.getOrDefault(key, null);

        // The unmodifiable view is backed by the stored list, so later puts under this key show up
        // in it.
        return (list == null || list.isEmpty()) ? Collections.emptyList() : Collections.unmodifiableList(list);
    }

    public List<V> createList() {
        return new ArrayList<>();
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }
}
