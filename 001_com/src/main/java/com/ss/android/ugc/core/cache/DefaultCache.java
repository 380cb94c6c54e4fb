/*
 * An unbounded HashMap store for ExtraCache, with no eviction. Each method locks the instance, so
 * a value stays until delete removes it.
 */
package com.ss.android.ugc.core.cache;

import java.util.HashMap;
import java.util.Map;

public class DefaultCache<K, V> implements ExtraCache<K, V> {

    private final Map<K, V> values = new HashMap<>();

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
