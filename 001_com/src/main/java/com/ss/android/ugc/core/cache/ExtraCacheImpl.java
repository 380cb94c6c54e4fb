/*
 * A bounded least-recently-used map behind the ExtraCache methods. Each method is synchronized on
 * the instance.
 */
package com.ss.android.ugc.core.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps at most maxSize values, dropping the least recently used one first.
 */
public class ExtraCacheImpl<K, V> implements ExtraCache<K, V> {

    private final Map<K, V> values;

    public ExtraCacheImpl(final int maxSize) {
        // A maxSize of 0 or less still keeps one entry.
        final int limit = Math.max(1, maxSize);
        // Access order true makes get count as a use. After each put, removeEldestEntry drops the
        // oldest entry once size passes the limit. With limit 2: put a, put b, get a, put c evicts
        // b.
        values = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > limit;
            }
        };
    }

    @Override
    public synchronized V get(K key) {
        return values.get(key);
    }

    @Override
    public synchronized void put(K key, V value) {
        values.put(key, value);
    }

    @Override
    public synchronized void delete(K key) {
        values.remove(key);
    }
}
