/*
 * Positional paging source that runs the inherited initial and range loads and then notifies a
 * paging callback, so callers learn when a first page or a further page was requested. The loading
 * states, the refresh and load-more subjects and the data list pass straight to the superclass.
 */
package com.ss.android.chat.utils;

import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PositionalDataSource;

import com.ss.android.ugc.core.paging.source.SubscribedDataSource;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class ChatPagedDataSource<T> extends SubscribedDataSource<T> {
    /**
     * Receives onLoadInitial and onLoadMore on every load, so it must not be null.
     */
    protected final PagingHelper.PagingCallback callback;

    @Override
    public void loadInitial(PositionalDataSource.LoadInitialParams params, PositionalDataSource.LoadInitialCallback<T> callback) {
        // The inherited load runs first, and the callback fires only after it returns.
        super.loadInitial(params, callback);
        this.callback.onLoadInitial();
    }

    @Override
    public void loadRange(PositionalDataSource.LoadRangeParams params, PositionalDataSource.LoadRangeCallback<T> callback) {
        super.loadRange(params, callback);
        this.callback.onLoadMore();
    }

    public ChatPagedDataSource(MutableLiveData<Boolean> loadingState, MutableLiveData<Boolean> loadingMoreState,
                               PublishSubject<Object> refreshAction, PublishSubject<Object> loadMoreAction, List<T> datas,
                               PagingHelper.PagingCallback callback) {
        super(loadingState, loadingMoreState, refreshAction, loadMoreAction, datas);
        this.callback = callback;
    }
}
