package com.ss.android.ugc.core.paging.cache;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.source.ObservableLoader;

import io.reactivex.subjects.PublishSubject;

/**
 * The state that a paged listing and its data sources share. Each new data source takes a
 * generation from {@link #makeGeneration()}; only the source of the current generation applies
 * its results.
 */
public interface PagingController<V> {

    MutableLiveData<NetworkStat> networkState();

    MutableLiveData<NetworkStat> refreshState();

    MutableLiveData<Boolean> hasMore();

    MutableLiveData<Boolean> empty();

    MutableLiveData<Integer> updateAdapterItem();

    PublishSubject<Object> refresh();

    PublishSubject<Object> retry();

    PublishSubject<Object> update();

    ObservableLoader<V> callback();

    boolean refreshing();

    void setRefreshing(boolean refreshing);

    boolean hasRefreshFlag();

    void setRefreshFlag(boolean refreshFlag);

    long getGeneration();

    long makeGeneration();

    PagingListing<V> build();
}
