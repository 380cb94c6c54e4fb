/*
 * Fixes the cache key type to String and forwards each call to a KeyedPagingController it owns, so
 * callers get the cached, keyed paging pipeline without choosing a key or cache themselves. The
 * fluent setters configure the delegate and return this for chaining, and the remaining
 * PagingController methods just read or write the delegate's state. Only build adds behaviour: it
 * installs the key and both caches on the delegate and then builds the listing, so all
 * configuration has to happen before build is called.
 */
package com.ss.android.ugc.core.paging.cache;

import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PagedList;

import com.ss.android.ugc.core.cache.CacheKeys;
import com.ss.android.ugc.core.cache.DefaultCache;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.source.ObservableLoader;

import io.reactivex.subjects.PublishSubject;

public class CachedPagingController<V> implements PagingController<V> {

    /**
     * Holds all the state; this class keeps none of its own, so a value set here is visible
     * through the delegate's getters and to every data source created from it.
     */
    private KeyedPagingController<String, V> delegate = new KeyedPagingController<>();

    @Override
    public long getGeneration() {
        return delegate.getGeneration();
    }

    /**
     * Replaces the delegate's whole config with one built from just the page size; use the
     * PagedList.Config overload for full control.
     */
    public CachedPagingController<V> pageConfig(int pageSize) {
        delegate.pageConfig(pageSize);
        return this;
    }

    public CachedPagingController refresh(PublishSubject<Object> subject) {
        delegate.refresh(subject);
        return this;
    }

    public CachedPagingController retry(PublishSubject<Object> subject) {
        delegate.retry(subject);
        return this;
    }

    public CachedPagingController<V> loadMoreCallback(ObservableLoader<V> callback) {
        delegate.loadMoreCallback(callback);
        return this;
    }

    public CachedPagingController<V> refreshStat(MutableLiveData<NetworkStat> refreshStateLive) {
        this.delegate.refreshStat(refreshStateLive);
        return this;
    }

    public CachedPagingController<V> networkStat(MutableLiveData<NetworkStat> networkStateLive) {
        this.delegate.networkStat(networkStateLive);
        return this;
    }

    public CachedPagingController<V> hasMore(MutableLiveData<Boolean> hasMoreLive) {
        this.delegate.hasMore(hasMoreLive);
        return this;
    }

    public CachedPagingController<V> pageConfig(PagedList.Config defaultConfig) {
        this.delegate.pageConfig(defaultConfig);
        return this;
    }

    @Override
    public PagingListing<V> build() {
        // Each call installs a new CacheKeys item cache and a new DefaultCache extra cache under
        // the key from CacheKeys.key(). A second build therefore replaces the cache objects the
        // delegate holds, and any data source created after that reads the new ones.
        return delegate.cacheKey(CacheKeys.key()).cache(new CacheKeys<>(), new DefaultCache<>()).build();
    }

    @Override
    public MutableLiveData<Boolean> empty() {
        return delegate.empty();
    }

    @Override
    public MutableLiveData<Boolean> hasMore() {
        return delegate.hasMore();
    }

    @Override
    public boolean hasRefreshFlag() {
        return delegate.hasRefreshFlag();
    }

    @Override
    public long makeGeneration() {
        return delegate.makeGeneration();
    }

    @Override
    public MutableLiveData<NetworkStat> networkState() {
        return delegate.networkState();
    }

    @Override
    public PublishSubject<Object> refresh() {
        return delegate.refresh();
    }

    @Override
    public MutableLiveData<NetworkStat> refreshState() {
        return delegate.refreshState();
    }

    @Override
    public boolean refreshing() {
        return delegate.refreshing();
    }

    @Override
    public PublishSubject<Object> retry() {
        return delegate.retry();
    }

    @Override
    public void setRefreshFlag(boolean refreshFlag) {
        delegate.setRefreshFlag(refreshFlag);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        delegate.setRefreshing(refreshing);
    }

    @Override
    public PublishSubject<Object> update() {
        return delegate.update();
    }

    @Override
    public MutableLiveData<Integer> updateAdapterItem() {
        return delegate.updateAdapterItem();
    }

    @Override
    public ObservableLoader<V> callback() {
        return delegate.callback();
    }
}
