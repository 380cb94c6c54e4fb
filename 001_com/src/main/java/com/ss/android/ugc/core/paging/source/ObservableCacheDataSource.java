/*
 * Binds RxCacheDataSource to a KeyedPagingController, using Long page keys and fetching each page
 * through the controller's loader.
 */
package com.ss.android.ugc.core.paging.source;

import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.paging.cache.KeyedPagingController;

import io.reactivex.Observable;

import java.util.List;

public class ObservableCacheDataSource<CacheKey, V>
        extends RxCacheDataSource<Long, V, CacheKey> {

    private final ObservableLoader<V> callback;
    private final KeyedPagingController<CacheKey, V> keyedSource2;

    @Override
    protected boolean isLocked() {
        return keyedSource2.isCacheLocked();
    }

    @Override
    protected Long extractDataKey(Extra extra) {
        return extractKey(extra);
    }

    public ObservableCacheDataSource(KeyedPagingController<CacheKey, V> keyedSource) {
        super(keyedSource);
        // The loader is captured once here, so loadMoreCallback must be set before this source is
        // created.
        callback = keyedSource.callback();
        keyedSource2 = keyedSource;
    }

    protected Long extractKey(Extra extra) {
        // Only a present Extra with hasMore set yields a key. For example, hasMore true with
        // maxTime 500 gives 500, while hasMore false gives null, which ends paging.
        return extra != null && extra.hasMore ? extra.maxTime : null;
    }

    protected Observable<Pair<List<V>, Extra>> fetchTimedObservable(
            boolean isRefresh, Long dataKey, int loadSize
    ) {
        return callback.createObservable(isRefresh, dataKey, loadSize);
    }

    @Override
    protected Observable<Pair<List<V>, Extra>> fetchObservable(boolean isRefresh, Long dataKey, int loadSize) {
        return fetchTimedObservable(isRefresh, dataKey, loadSize);
    }
}
