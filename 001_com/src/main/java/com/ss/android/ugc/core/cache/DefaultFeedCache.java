package com.ss.android.ugc.core.cache;

/**
 * {@link CacheKeys} under the name that some callers use.
 */
public class DefaultFeedCache<V> extends CacheKeys<V> {
}
