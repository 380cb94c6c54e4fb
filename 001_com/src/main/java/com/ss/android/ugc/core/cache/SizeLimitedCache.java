package com.ss.android.ugc.core.cache;

/**
 * {@link ExtraCacheImpl} under the name that some callers use.
 */
public class SizeLimitedCache<K, V> extends ExtraCacheImpl<K, V> {

    public SizeLimitedCache(int maxSize) {
        super(maxSize);
    }
}
