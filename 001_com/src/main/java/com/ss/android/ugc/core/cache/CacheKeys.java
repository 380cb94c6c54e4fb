package com.ss.android.ugc.core.cache;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A plain list cache keyed by the strings that {@link #key()} hands out, one per listing.
 */
public class CacheKeys<V> extends HashedListCache<String, V> {

    private static final AtomicLong NEXT_KEY = new AtomicLong();

    public static String key() {
        return "cache_key_" + NEXT_KEY.incrementAndGet();
    }

    public CacheKeys() {
        super();
    }
}
