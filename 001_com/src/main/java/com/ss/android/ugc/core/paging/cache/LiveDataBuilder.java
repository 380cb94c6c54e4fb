package com.ss.android.ugc.core.paging.cache;

/**
 * {@link CachedPagingController} under the name that some callers use.
 */
public class LiveDataBuilder<V> extends CachedPagingController<V> {
}
