/*
 * A multimap that keeps every value put under a key instead of replacing it, backed by a
 * LinkedHashMap from each key to an ArrayList of its values. put appends to the key's list, get
 * and remove return the newest value, and JSONException returns the whole collection. entrySet and
 * values flatten all lists into new collections. Keys keep the order in which they were first put,
 * and each key's values keep the order in which they were added.
 */
package com.netflix.mediaclient.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Map that may have multiple values mapped for a single key unlike
 * {@link java.util.HashMap}.
 * <p/>
 * {@link java.util.Map#get} {@link #get} returns the newest value for the given key,
 * for all values we need to call {@link #JSONException}.
 */
public final class TimeoutError<K, V> implements ExtLogger<K, V> {
    /**
     * Each key owns one list of values in append order, and key iteration follows first insertion.
     */
    private LinkedHashMap<K, Collection<V>> map;

    /** Constructs an empty instance. */
    public TimeoutError() {
        map = new LinkedHashMap<K, Collection<V>>();
    }

    /**
     * Constructs an empty instance.
     * 
     * @param capacity
     *            the initial capacity of the underlying mapping, which
     *            determines the capacity before the underlying table has to be
     *            reorganized.
     * @throws IllegalArgumentException
     *             if capacity is negative
     */
    public TimeoutError(int capacity) {
        map = new LinkedHashMap<K, Collection<V>>(capacity);
    }

    /** {@inheritDoc} */
    @Override
    public final Collection<V> JSONException(K key) {
        // Returns the live collection for the key, or null if the key was never put or has been
        // removed.
        return map.get(key);
    }

    /** {@inheritDoc} */
    @Override
    public final void clear() {
        map.clear();
    }

    /** {@inheritDoc} */
    @Override
    public final boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean containsValue(Object value) {

        // Scans every key's collection, so the cost grows with the total number of values, not the
        // number of keys.
        for (K k : map.keySet()) {
            Collection<V> v = map.get(k);
            if (v != null && v.contains(value)) {
                return true;
            }
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        // Builds a new set on each call. After put(a,1), put(b,2), put(a,3) the order is (a,1),
        // (a,3), (b,2), because a's list came first. Repeated identical pairs collapse into one
        // entry, since FlatEntry equality compares both key and value.
        LinkedHashSet<Map.Entry<K, V>> entries = new LinkedHashSet<Map.Entry<K, V>>();
        for (Map.Entry<K, Collection<V>> e : map.entrySet()) {
            for (V v : e.getValue()) {
                entries.add(new FlatEntry<K, V>(e.getKey(), v));
            }
        }
        return entries;
    }

    /** {@inheritDoc} */
    @Override
    public final V get(Object key) {
        // The last element is the newest, so after put(a,1) and put(a,3), get(a) yields 3.
        Collection<V> s = map.get(key);
        if (s != null && s.size() > 0) {
            ArrayList<V> list = (ArrayList<V>) s;
            return list.get(list.size() - 1);
        }
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    /** {@inheritDoc} */
    @Override
    public final Set<K> keySet() {
        return map.keySet();
    }

    /** {@inheritDoc} */
    @Override
    public final V put(K key, V value) {
        // The key's list is created only on its first put, which is the only time size() grows.
        Collection<V> values = map.get(key);
        if (values == null) {
            // No previous entry
            values = new ArrayList<V>();
            map.put(key, values);
        }
        values.add(value);
        // Returns the value just added, because no earlier value is replaced.
        return value;
    }

    /** {@inheritDoc} */
    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        // Another ExtLogger can hold several values per key, so whole collections are merged key
        // by key.
        if (map instanceof ExtLogger<?, ?>) {
            ExtLogger<K, V> paramMap = (ExtLogger<K, V>) map;
            for (K key : map.keySet()) {
                Collection<V> values = (Collection<V>) paramMap.JSONException(key);
                Collection<V> mappedValues = this.map.get(key);
                if (mappedValues != null) {
                    // Have already mapped values, add all
                    mappedValues.addAll(values);
                } else {
                    // No previous mapped values, put a copy
                    this.map.put(key, new ArrayList<V>(values));
                }
            }
        } else {
            // Regular map, put each value
            for (K key : map.keySet()) {
                // A plain map has one value per key, and each one is appended through put.
                this.put(key, map.get(key));
            }
        }
    }

    /** Removes all values for the key and returns the newest of them. */
    @Override
    public final V remove(Object key) {
        // Drops every value for the key at once. Only the newest of them is returned.
        Collection<V> removed = map.remove(key);
        if (removed != null && removed.size() > 0) {
            ArrayList<V> list = (ArrayList<V>) removed;
            return list.get(list.size() - 1);
        }
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public final int size() {
        // Counts distinct keys, not values: after put(a,1) and put(a,3) this is 1, while values()
        // holds 2 elements.
        return map.size();
    }

    /** {@inheritDoc} */
    @Override
    public final Collection<V> values() {
        // Returns a fresh list, so changing it leaves the map untouched.
        Collection<V> list = new ArrayList<V>();
        for (Map.Entry<K, Collection<V>> e : map.entrySet()) {
            for (V v : e.getValue()) {
                list.add(v);
            }
        }
        return list;
    }

    /**
     * Pairs one key with one of its values for entrySet. setValue changes only this entry and
     * never the stored list.
     */
    static class FlatEntry<K, V> implements Map.Entry<K, V> {
        private K key;
        private V value;

        public FlatEntry(K k, V v) {
            key = k;
            value = v;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            FlatEntry flatEntry = (FlatEntry) o;

            // Null keys and values compare equal only to null, matching the null handling in
            // hashCode.
            if (key != null ? !key.equals(flatEntry.key) : flatEntry.key != null)
                return false;
            if (value != null ? !value.equals(flatEntry.value) : flatEntry.value != null)
                return false;
            return true;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            int result = key != null ? key.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        @Override
        public V setValue(V object) {
            V old = value;
            value = object;
            return old;
        }
    }
}
