package com.ss.android.ugc.core.cache;

import com.ss.android.ugc.core.cache.model.CacheChange;

import io.reactivex.Observable;

import java.util.List;

/**
 * A list of items per key, such as the loaded items of one feed. Every change is announced on
 * {@link #observe(Object)} for its key.
 */
public interface FeedItemCache<K, V> {

    /** The live list stored under key; an empty list when nothing is stored. */
    List<V> get(K key);

    V get(K key, int index);

    /** Replaces the list under key. */
    void put(K key, List<V> items);

    /** Replaces the item at index. */
    void put(K key, int index, V item);

    /**
     * Adds items at the end after merging them with the items already stored; returns the items
     * actually added.
     */
    List<V> append(K key, List<V> items);

    void insert(K key, int index, V item);

    void insert(K key, int index, List<V> items);

    boolean delete(K key, V item);

    V delete(K key, int index);

    void clear(K key);

    int size(K key);

    int indexOf(K key, V item);

    /** The first item that the matcher accepts, or null. */
    V find(K key, ItemMatcher<V> matcher);

    Observable<CacheEvent<Object>> observe(K key);

    class CacheEvent<T> extends CacheChange {

        private final List<T> items;

        public CacheEvent(int op, int position, List<T> items) {
            super(op, position, items == null ? 0 : items.size());
            this.items = items;
        }

        /** The items added, replaced or removed. */
        public List<T> getItems() {
            return items;
        }
    }
}
