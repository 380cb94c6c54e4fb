/*
 * Multimap from each key to an ArrayList of distinct non-null values. putItem creates a key's list
 * on first use, removeItem drops one value from it, and each visits a key's values in list order.
 * removeItem and each do nothing for a key that has no list.
 */
package com.ss.android.ugc.core.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArrayListHashMap<K, V> extends HashMap<K, ArrayList<V>> {
    public void removeItem(K item, V callback) {
        List<V> l = get(item);
        if (l != null) {
            l.remove(callback);
        }
    }

    public void each(K item, ValueConsumer<V> consumer) {
        List<V> l = get(item);
        if (l != null) {
            for (V v : l) {
                consumer.accept(v);
            }
        }
    }

    /**
     * Null values are ignored, and a value already in the key's list (by equals) is not added
     * again, so a list never holds duplicates.
     */
    public void putItem(K key, V value) {
        if (value == null) {
            return;
        }

        ArrayList<V> callbacks = get(key);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            put(key, callbacks);
        }

        if (!callbacks.contains(value)) {
            callbacks.add(value);
        }
    }
}
