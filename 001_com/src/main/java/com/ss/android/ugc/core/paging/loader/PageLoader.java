package com.ss.android.ugc.core.paging.loader;

import com.ss.android.ugc.core.paging.source.ObservableLoader;

/**
 * {@link ObservableLoader} under the name that some callers use.
 */
public interface PageLoader<V> extends ObservableLoader<V> {
}
