package com.ss.android.chat.utils;

import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.PagingLiveState;
import com.ss.android.ugc.core.paging.cache.SimpleCachedPagingController;

import java.util.List;

/**
 * Pages an in-memory list and tells a PagingCallback when the first page or a further page is
 * asked for, so the owner can load more sessions into the list.
 */
public class PagingHelper<V> extends SimpleCachedPagingController<V> {
    public interface PagingCallback {
        void onLoadInitial();

        void onLoadMore();
    }

    private PagingCallback callback;

    public PagingHelper<V> setCallback(PagingCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public PagingHelper<V> setList(List<V> lists) {
        super.setList(lists);
        return this;
    }

    @Override
    public PagingListing<V> build() {
        DataSource.Factory<Integer, V> factory = new DataSource.Factory<Integer, V>() {
            @Override
            public DataSource<Integer, V> create() {
                return new ChatPagedDataSource<>(hasMore(), empty(), refresh(), update(), lists, callback);
            }
        };
        LiveData<PagedList<V>> data = new LivePagedListBuilder<Integer, V>(factory, pageConfig).build();
        return new PagingLiveState<>(this, data);
    }
}
