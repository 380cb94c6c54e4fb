/*
 * Serves a fixed in-memory list as a positional data source and delivers all of it in the initial
 * load. The constructor subscribes to the refresh and update subjects, and each emission
 * invalidates the source so that the factory makes a new one over the current list. onInvalidated
 * disposes both subscriptions.
 */
package com.ss.android.ugc.core.paging.source;

import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.PositionalDataSource;

import com.bytedance.common.utility.Lists;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class SubscribedDataSource<T> extends PositionalDataSource<T>
        implements DataSource.InvalidatedCallback {

    private final CompositeDisposable disposables;
    /**
     * Receives false after each initial load; the caller chooses which LiveData that is.
     */
    protected     MutableLiveData<Boolean>    loadingLive;
    protected     MutableLiveData<Boolean>    emptyLive;
    private       List<T>                     items;

    public SubscribedDataSource(
            MutableLiveData<Boolean> loading,
            MutableLiveData<Boolean> empty,
            PublishSubject<Object> refresh,
            PublishSubject<Object> update,
            List<T> items
    ) {

        disposables = new CompositeDisposable();
        this.loadingLive = loading;
        this.emptyLive = empty;
        this.items = items;
        // Refresh and update are handled alike here, because both just rebuild from the current
        // list.
        addDisposable(refresh.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                SubscribedDataSource.this.invalidate();
            }
        }));
        addDisposable(update.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                SubscribedDataSource.this.invalidate();
            }
        }));
        addInvalidatedCallback(this);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback) {
        // The whole list came with the initial load, so every range request gets an empty page.
        callback.onResult(new ArrayList<T>());
    }

    @Override
    public void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback) {
        // The list is copied, so the paging library never holds the caller's list itself.
        if (Lists.isEmpty(items)) {
            callback.onResult(new ArrayList<T>(), params.requestedStartPosition);
        } else {
            callback.onResult(new ArrayList<>(items), params.requestedStartPosition);
        }
        loadingLive.postValue(false);
        // Emptiness is posted after the page is delivered, using the same list check.
        emptyLive.postValue(Lists.isEmpty(items));

    }

    @Override
    public void onInvalidated() {
        removeInvalidatedCallback(this);
        disposables.clear();
    }
}
