/*
 * A HashMap wrapper whose field is named values in JSON. None of its methods lock, so concurrent
 * callers must coordinate themselves.
 */
package com.ss.android.ugc.core.cache;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * A small map that is stored as JSON in a preference.
 */
public class KeyValueCache<K, V> {

    @SerializedName("values")
    private HashMap<K, V> values = new HashMap<>();

    /**
     * Replaces a null field with an empty map, so get, put and delete work even if deserialization
     * left the field null.
     */
    private Map<K, V> values() {
        if (values == null) {
            values = new HashMap<>();
        }
        return values;
    }

    public V get(K key) {
        return values().get(key);
    }

    public void put(K key, V value) {
        values().put(key, value);
    }

    public void delete(K key) {
        values().remove(key);
    }
}
