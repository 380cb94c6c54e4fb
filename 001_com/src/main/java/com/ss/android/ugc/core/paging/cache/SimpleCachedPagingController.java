/*
 * Pages an in-memory list with no network loading, no cache and no generations. build creates a
 * LivePagedListBuilder whose factory wraps the current lists field in a SubscribedDataSource each
 * time the previous source is invalidated. An emission on the refresh or update subject triggers
 * that invalidation, so a list swapped in with setList shows up after the next emission. The
 * remaining methods just expose the held LiveData, subjects and flags.
 */
package com.ss.android.ugc.core.paging.cache;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.PagingLiveState;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.paging.source.SubscribedDataSource;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SimpleCachedPagingController<V> implements PagingController<V> {

    /**
     * Pages of 12 without placeholders; the prefetch distance is left to the builder's default.
     */
    private static final PagedList.Config defaultConfig = new PagedList.Config
                                                                  .Builder()
                                                                  .setEnablePlaceholders(false)
                                                                  .setPageSize(12)
                                                                  .build();
    private MutableLiveData<NetworkStat> networkStateLive = new MutableLiveData<>();
    private MutableLiveData<NetworkStat> refreshStateLive = new MutableLiveData<>();
    private MutableLiveData<Boolean>     hasMoreLive      = new MutableLiveData<>();
    private MutableLiveData<Boolean>     emptyLive        = new MutableLiveData<>();
    private PublishSubject<Object>       refreshSubject   = PublishSubject.create();
    private PublishSubject<Object>       retrySubject     = PublishSubject.create();
    private PublishSubject<Object>       updateSubject    = PublishSubject.create();
    private MutableLiveData<Integer>     adapterItemLive  = new MutableLiveData<>();
    private volatile boolean refreshingFlag = false;
    private volatile boolean refreshFlag    = false;
    /**
     * Read each time a data source is created rather than copied at build, so it can be replaced
     * between invalidations.
     */
    public List<V>                   lists;
    protected PagedList.Config pageConfig = defaultConfig;

    /**
     * Returns null because this controller has no loader; its items come from lists.
     */
    @Override
    public ObservableLoader<V> callback() {
        return null;
    }

    @Override
    public MutableLiveData<Boolean> empty() {
        return emptyLive;
    }

    /**
     * Always 0, and makeGeneration does not advance it, because SubscribedDataSource does not
     * compare generations.
     */
    @Override
    public long getGeneration() {
        return 0;
    }

    @Override
    public MutableLiveData<Boolean> hasMore() {
        return hasMoreLive;
    }

    @Override
    public long makeGeneration() {
        return 0;
    }

    @Override
    public MutableLiveData<NetworkStat> networkState() {
        return networkStateLive;
    }

    @Override
    public PublishSubject<Object> refresh() {
        return refreshSubject;
    }

    @Override
    public MutableLiveData<NetworkStat> refreshState() {
        return refreshStateLive;
    }

    @Override
    public boolean refreshing() {
        return refreshingFlag;
    }

    @Override
    public PublishSubject<Object> retry() {
        return retrySubject;
    }

    @Override
    public PublishSubject<Object> update() {
        return updateSubject;
    }

    @Override
    public MutableLiveData<Integer> updateAdapterItem() {
        return adapterItemLive;
    }

    @Override
    public PagingListing<V> build() {
        DataSource.Factory factory = new DataSource.Factory<Integer, V>() {
            @Override
            public DataSource<Integer, V> create() {
                // hasMore() fills the data source's loading slot, so the false it posts after the
                // initial load lands in hasMoreLive and marks the list as having no further pages.
                return new SubscribedDataSource<>(hasMore(), empty(), refresh(), update(), lists);
            }
        };

        // No boundary callback is set; the data source posts the empty state itself.
        LiveData<PagedList<V>> data = new LivePagedListBuilder<Integer, V>(factory, pageConfig).build();
        return new PagingLiveState<>(this, data);
    }

    @Override
    public boolean hasRefreshFlag() {
        return refreshFlag;
    }

    /**
     * Call this before build, or before emitting refresh or update, because the list is read when
     * a data source is created.
     */
    public SimpleCachedPagingController<V> setList(List<V> lists) {
        this.lists = lists;
        return this;
    }

    @Override
    public void setRefreshFlag(boolean refreshFlag) {
        this.refreshFlag = refreshFlag;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshingFlag = refreshing;
    }
}
