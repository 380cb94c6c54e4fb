package com.ss.android.ugc.core.paging.builder;

import com.ss.android.ugc.core.paging.cache.CachedPagingController;

/**
 * {@link CachedPagingController} under the name that some callers use.
 */
public class LiveDataBuilder<V> extends CachedPagingController<V> {
}
