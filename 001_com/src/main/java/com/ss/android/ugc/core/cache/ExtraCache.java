package com.ss.android.ugc.core.cache;

/**
 * One value per key, such as the paging extra of a feed or a user by id.
 */
public interface ExtraCache<K, V> {

    /** The value stored for key, or null. */
    V get(K key);

    void put(K key, V value);

    void delete(K key);
}
