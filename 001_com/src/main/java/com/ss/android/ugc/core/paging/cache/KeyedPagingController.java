/*
 * Holds the shared state of one cached, keyed paging pipeline and builds the LiveData of
 * PagedLists over it. build wires a LivePagedListBuilder whose factory makes a new
 * ObservableCacheDataSource each time the previous one is invalidated. Each such source reads the
 * key, caches, loader, subjects and LiveData from this controller in its constructor and draws a
 * new generation from the counter. The fluent setters therefore take effect from the next data
 * source created, while the page config and boundary callback are fixed when build runs. The data
 * sources read and write the refresh flag, the refreshing flag and the cache lock across threads.
 */
package com.ss.android.ugc.core.paging.cache;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.CachedPagingList;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.source.ObservableCacheDataSource;
import com.ss.android.ugc.core.paging.source.ObservableLoader;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.atomic.AtomicLong;

public class KeyedPagingController<CacheKey, V> implements PagingController<V> {

    /**
     * Pages of 12 with a 12-item prefetch and no placeholders; used unless a pageConfig overload
     * replaces it.
     */
    private static final PagedList.Config defaultConfig    = new PagedList.Config
                                                                    .Builder()
                                                                    .setEnablePlaceholders(false)
                                                                    .setPageSize(12)
                                                                    .setPrefetchDistance(12)
                                                                    .build();
    private MutableLiveData<NetworkStat>              networkStateLive     = new MutableLiveData<>();
    private MutableLiveData<NetworkStat>              refreshStateLive     = new MutableLiveData<>();
    private MutableLiveData<Boolean>                  hasMoreLive          = new MutableLiveData<>();
    private MutableLiveData<Boolean>                  emptyLive            = new MutableLiveData<>();
    private PublishSubject<Object>                    refreshSubject       = PublishSubject.create();
    private PublishSubject<Object>                    retrySubject         = PublishSubject.create();
    private PublishSubject<Object>                    updateSubject        = PublishSubject.create();
    /**
     * True while a refresh fetch is in progress; while it is set, data sources skip loadAfter and
     * drop new refresh requests.
     */
    private volatile boolean refreshingFlag = false;
    /**
     * Set when a refresh is requested and cleared by the next current data source's loadInitial,
     * which turns it into refreshingFlag.
     */
    private volatile boolean refreshFlag    = false;
    /**
     * While true, new pages are not written to either cache and are delivered as empty lists.
     */
    private volatile boolean cacheLockedFlag = false;

    private MutableLiveData<Integer>                  adapterItemLive      = new MutableLiveData<>();
    /**
     * Each data source takes the next value when it is created; a source whose value is no longer
     * the latest ignores loadInitial and drops its initial results.
     */
    private AtomicLong                                generationCounter    = new AtomicLong(0);
    private PagedList.Config                          pageConfig           = defaultConfig;
    private ObservableLoader<V>                       loadMoreCallbackRef;
    private ExtraCache<CacheKey, Extra>               extraCacheStore;
    private FeedItemCache<CacheKey, V>                dataCacheStore;
    private CacheKey                                  cacheKeyValue;

    public FeedItemCache<CacheKey, V> dataCache() {
        return dataCacheStore;
    }

    @Override
    public MutableLiveData<Boolean> empty() {
        return emptyLive;
    }

    public ExtraCache<CacheKey, Extra> extraCache() {
        return extraCacheStore;
    }

    /**
     * Must be set before the first data source is created, since data sources copy these
     * references and use them on every load.
     */
    public KeyedPagingController<CacheKey, V> cache(
            FeedItemCache<CacheKey, V> dataCache,
            ExtraCache<CacheKey, Extra> extraCache
    ) {
        this.dataCacheStore = dataCache;
        this.extraCacheStore = extraCache;
        return this;
    }

    public KeyedPagingController<CacheKey, V> cacheKey(CacheKey cacheKey) {
        this.cacheKeyValue = cacheKey;
        return this;
    }

    @Override
    public ObservableLoader<V> callback() {
        return loadMoreCallbackRef;
    }

    /**
     * The boundary callback keeps the instance present when build runs, while data sources read it
     * when they are created, so replace it before build.
     */
    public KeyedPagingController<CacheKey, V> hasMore(MutableLiveData<Boolean> hasMoreLive) {
        this.hasMoreLive = hasMoreLive;
        return this;
    }

    @Override
    public boolean hasRefreshFlag() {
        return refreshFlag;
    }

    public boolean isCacheLocked() {
        return cacheLockedFlag;
    }

    @Override
    public void setRefreshFlag(boolean refreshFlag) {
        this.refreshFlag = refreshFlag;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshingFlag = refreshing;
    }

    public CacheKey key() {
        return cacheKeyValue;
    }

    @Override
    public MutableLiveData<Boolean> hasMore() {
        return hasMoreLive;
    }

    @Override
    public MutableLiveData<NetworkStat> networkState() {
        return networkStateLive;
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
    public PublishSubject<Object> update() {
        return updateSubject;
    }

    @Override
    public MutableLiveData<Integer> updateAdapterItem() {
        return adapterItemLive;
    }

    @Override
    public long getGeneration() {
        return generationCounter.get();
    }

    @Override
    public long makeGeneration() {
        // Called once per data source construction; incrementAndGet on a count that starts at 0
        // makes the first source generation 1.
        return generationCounter.incrementAndGet();
    }

    @Override
    public PagingListing<V> build() {
        // The paging library calls this for the first load and after every invalidation, each time
        // producing a source bound to this controller.
        DataSource.Factory factory = new DataSource.Factory<Long, V>() {
            @Override
            public DataSource<Long, V> create() {
                return new ObservableCacheDataSource<>(KeyedPagingController.this);
            }
        };
        // Posts false to hasMore when the end of the data is reached and true to empty when
        // nothing was loaded.
        PagingBoundaryCallback<V> boundaryCallback = new PagingBoundaryCallback<>(
                hasMore(), empty()
        );
        // pageConfig is passed by reference here, so later pageConfig calls do not change the
        // LiveData built now.
        LiveData<PagedList<V>> data = new LivePagedListBuilder<Long, V>(factory, pageConfig)
                                              .setBoundaryCallback(boundaryCallback).build();

        return new CachedPagingList<>(this, data);
    }

    /**
     * Locks or unlocks cache writes for this controller's data sources; the flag is read on each
     * append.
     */
    public void lockCache(boolean lock) {
        this.cacheLockedFlag = lock;
    }

    public KeyedPagingController<CacheKey, V> loadMoreCallback(ObservableLoader<V> callback) {
        this.loadMoreCallbackRef = callback;
        return this;
    }

    public KeyedPagingController<CacheKey, V> networkStat(MutableLiveData<NetworkStat> networkStateLive) {
        this.networkStateLive = networkStateLive;
        return this;
    }

    public KeyedPagingController<CacheKey, V> pageConfig(PagedList.Config defaultConfig) {
        this.pageConfig = defaultConfig;
        return this;
    }

    public KeyedPagingController<CacheKey, V> pageConfig(int pageSize) {
        // Replaces the whole config, so the default's prefetch and placeholder settings give way
        // to the builder's own defaults.
        this.pageConfig = new PagedList.Config.Builder().setPageSize(pageSize).build();
        return this;
    }

    @Override
    public PublishSubject<Object> refresh() {
        return refreshSubject;
    }

    public KeyedPagingController<CacheKey, V> refresh(PublishSubject<Object> t) {
        // A data source subscribes to the subject it finds when it is created, so a replacement
        // reaches only sources created afterwards.
        this.refreshSubject = t;
        return this;
    }

    public KeyedPagingController<CacheKey, V> refreshStat(MutableLiveData<NetworkStat> refreshStateLive) {
        this.refreshStateLive = refreshStateLive;
        return this;
    }

    @Override
    public PublishSubject<Object> retry() {
        return retrySubject;
    }

    public KeyedPagingController<CacheKey, V> retry(PublishSubject<Object> t) {
        this.retrySubject = t;
        return this;
    }

}
