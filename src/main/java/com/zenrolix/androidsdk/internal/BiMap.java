/*
 * Keeps two MultiValueMaps in step, so a key can find its values and a value can find its keys.
 * put writes both sides, and removeValue clears a value from both. The mutating methods, getValues
 * and toString are synchronized on the instance; the other read methods are not.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class BiMap<K, V> {

    public MultiValueMap<K, V> keyToValue;
    public MultiValueMap<V, K> valueToKey;


    public BiMap() {
        this.keyToValue = new MultiValueMap<>();
        this.valueToKey = new MultiValueMap<>();
    }

    synchronized public void put(K key, V value) {
        keyToValue.put(key, value);
        valueToKey.put(value, key);
    }

    /**
     * Each key goes through put with the same value, so both directions gain every pair; an empty
     * iterable changes nothing.
     */
    synchronized public void putAll(Iterable<? extends K> keys, V value) {
        for (K key : keys) {
            putReverse(value, key);
        }
    }

    synchronized public Collection<V> getValues(K key) {
        return keyToValue.get(key);
    }

    public boolean containsKey(K key) {
        if(key == null) return false;
        return keyToValue.containsKey(key);
    }

    public Set<K> keys() {
        return keyToValue.keys();
    }

    /**
     * removeAll clears only the value's own entry in valueToKey, so the loop walks a copied key
     * set and removes the pair from each key's collection in keyToValue as well.
     */
    synchronized public void removeValue(V value) {
        valueToKey.removeAll(value);
        keySet().forEach(key -> removeReverse(value, key)); //Cleanup
    }

    private void removeReverse(V value, K key) {
        keyToValue.remove(key, value);
    }

    private void putReverse(V value, K key) {
        put(key, value);
    }

    public boolean isEmpty() {
        return keyToValue.isEmpty() && valueToKey.isEmpty();
    }

    public Set<K> keySet() {
        return new HashSet<>(keys());
    }

    @Override
    synchronized public String toString() {
        return "s0 [keyToValue=" + keyToValue
                + ", valueToKey=" + valueToKey + "]";
    }

}
