package com.ss.android.ugc.core.paging.callback;

import com.ss.android.ugc.core.paging.source.ObservableLoader;

/**
 * {@link ObservableLoader} under the name that some callers use.
 */
public interface LoadMoreCallback<V> extends ObservableLoader<V> {
}
