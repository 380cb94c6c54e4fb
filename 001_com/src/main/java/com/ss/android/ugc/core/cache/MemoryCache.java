package com.ss.android.ugc.core.cache;

/**
 * {@link ExtraCacheImpl} under the name that some callers use.
 */
public class MemoryCache<K, V> extends ExtraCacheImpl<K, V> {

    public MemoryCache(int maxSize) {
        super(maxSize);
    }
}
