/*
 * Loads pages for a keyed cache through the paging library, serving the first page from the cache
 * when it holds items and from the network otherwise. Each instance lives until it is invalidated.
 * The constructor copies the cache, key and LiveData from the KeyedPagingController, takes a new
 * generation and subscribes to the controller's retry, refresh and update subjects; onInvalidated
 * disposes those subscriptions and any in-flight loads. A refresh request sets the controller's
 * refresh flag and invalidates. The next source then turns the flag into refreshing state, fetches
 * the first page, replaces the cache and invalidates again, so the source after it serves the new
 * cache. Network results arrive on the main thread, and a failed load leaves a retryAction that
 * the retry subject runs once.
 */
package com.ss.android.ugc.core.paging.source;

import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.PageKeyedDataSource;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.agilelogger.ALog;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.cache.KeyedPagingController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class RxCacheDataSource<DataKey, V, CacheKey> extends PageKeyedDataSource<DataKey, V>
        implements DataSource.InvalidatedCallback {

    /**
     * Set when an update arrives during a load; the load's completion then invalidates in its
     * place.
     */
    private boolean                           updatePending;
    /**
     * The load to repeat on the next retry emission; cleared at each new load and after it runs.
     */
    private Runnable                          retryAction;
    /**
     * Used to post invalidate so that it runs after the current load callback returns.
     */
    private Handler                           mainHandler           = new Handler(Looper.getMainLooper());
    private final CompositeDisposable         disposables           = new CompositeDisposable();
    protected     CacheKey                    cacheKey;
    protected     FeedItemCache<CacheKey, V>  dataCache;
    protected     ExtraCache<CacheKey, Extra> extraCache;
    protected     MutableLiveData<NetworkStat> refreshStateLive;
    protected     MutableLiveData<NetworkStat> networkStateLive;
    protected     MutableLiveData<Boolean>    hasMoreLive;
    protected     MutableLiveData<Boolean>    emptyLive;
    private final KeyedPagingController<CacheKey, V>          keyedSource;
    private long                              generation;

    public RxCacheDataSource(KeyedPagingController<CacheKey, V> keyedSource) {
        this.cacheKey = keyedSource.key();
        this.dataCache = keyedSource.dataCache();
        this.extraCache = keyedSource.extraCache();
        this.refreshStateLive = keyedSource.refreshState();
        this.networkStateLive = keyedSource.networkState();
        this.hasMoreLive = keyedSource.hasMore();
        this.emptyLive = keyedSource.empty();
        this.keyedSource = keyedSource;
        // Taking a generation marks every older source of the same controller as stale.
        this.generation = keyedSource.makeGeneration();
        addDisposable(keyedSource.retry().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object t) {
                // Runs the pending action at most once; a retry with nothing pending does nothing.
                if (retryAction != null) {
                    retryAction.run();
                    retryAction = null;
                }
            }
        }, NoOpConsumer.instance));
        addDisposable(keyedSource.refresh().observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Consumer<Object>() {
                    @Override
                    public void accept(Object t) {
                        // Requests made while a refresh is already running are dropped.
                        if (!isRefreshing()) {
                            if (keyedSource.hasRefreshFlag()) {
                            }
                            // The flag tells the next source's loadInitial to start a refresh, and
                            // invalidate makes the paging library create that source.
                            keyedSource.setRefreshFlag(true);
                            RxCacheDataSource.this.invalidate();
                        }
                    }
                }, NoOpErrorConsumer.instance));
        addDisposable(keyedSource.update().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object t) {
                // Invalidating now would dispose the fetch in progress, so the update is deferred
                // until loadAfter completes.
                if (isLoading()) {
                    ALog.d("VideoPlay", "update fail");
                    updatePending = true;
                } else {
                    RxCacheDataSource.this.invalidate();
                }
            }
        }));
        // Registers itself so that its own invalidation runs onInvalidated.
        addInvalidatedCallback(this);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    private boolean isRefreshing() {
        return keyedSource.refreshing();
    }

    protected abstract Observable<Pair<List<V>, Extra>> fetchObservable(boolean isRefresh, DataKey dataKey, int limit);

    protected abstract boolean isLocked();

    protected abstract DataKey extractDataKey(Extra extra);

    /**
     * When locked, nothing is written and an empty list is returned, so the page is delivered
     * without items. Otherwise the extra is stored, a copy of the items is appended, and the
     * cache's append result becomes the delivered page.
     */
    protected List<V> appendToCache(
            List<V> items, Extra extra
    ) {
        List<V> ret;
        if (isLocked()) {
            ALog.d("RxCacheDataSource", "cache Locked: " + cacheKey);
            ret = new ArrayList<>();
        } else {
            extraCache.put(cacheKey, extra);
            ret = dataCache.append(cacheKey, new ArrayList<>(items));
        }
        return ret;
    }

    /**
     * Removes both the items and the extra for this key, so the next page key goes with the items.
     */
    private void clearCache() {
        dataCache.clear(cacheKey);
        extraCache.delete(cacheKey);
    }

    @Override
    public void onInvalidated() {
        // Disposing here cancels in-flight fetches, so their callbacks never reach a stale source.
        disposables.clear();
        removeInvalidatedCallback(this);
    }

    /**
     * Acts only during a refresh: it wipes the old cache before the refreshed page is appended and
     * ends refreshing state.
     */
    private void resetRefresh() {
        if (isRefreshing()) {
            clearCache();
            keyedSource.setRefreshing(false);
        }
    }

    // False once a newer data source has taken a generation from the controller.
    private boolean isCurrentGeneration() {
        synchronized (keyedSource) {
            return generation == keyedSource.getGeneration();
        }
    }

    /**
     * postValue applies values on the main thread, so a LOADING that is still queued is not yet
     * seen here.
     */
    private boolean isLoading() {
        return networkStateLive.getValue() != null &&
                networkStateLive.getValue() == NetworkStat.LOADING;
    }

    @Override
    public void loadAfter(
            final LoadParams<DataKey> params, final LoadCallback<DataKey, V> callback
    ) {
        // While a refresh runs, append requests are ignored and the callback is not called.
        if (!isRefreshing()) {
            networkStateLive.postValue(NetworkStat.LOADING);
            retryAction = null;
            // params.key is the next key returned with the previous page; the fetch runs on the io
            // scheduler and results arrive on the main thread.
            addDisposable(fetchObservable(false, params.key, params.requestedLoadSize)
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(new Consumer<Pair<List<V>, Extra>>() {
                                      @Override
                                      public void accept(Pair<List<V>, Extra> rsp) {
                                          ALog.d("RxCacheDataSource", "loadAfter ok: " + RxCacheDataSource.this.cacheKey);
                                          // A null key tells the paging library that this was the
                                          // last page.
                                          DataKey nextKey = extractDataKey(rsp.second);
                                          hasMoreLive.postValue(nextKey != null);
                                          callback.onResult(appendToCache(rsp.first, rsp.second), nextKey);
                                          networkStateLive.postValue(NetworkStat.LOADED);
                                          if (updatePending) {
                                              updatePending = false;
                                              ALog.d("VideoPlay", "update again when success ");
                                              // The deferred update now invalidates, posted so
                                              // that the paging callback completes first.
                                              mainHandler.post(() -> invalidate());
                                          }
                                      }
                                  }, new Consumer<Throwable>() {
                                      @Override
                                      public void accept(Throwable e) {
                                          ALog.e("RxCacheDataSource", "loadAfter error: " +
                                                  e.toString() + "; key = " + RxCacheDataSource.this.cacheKey);
                                          if (updatePending) {
                                              updatePending = false;
                                              ALog.d("VideoPlay", "update again when fail");
                                              mainHandler.post(() -> invalidate());
                                          }
                                          networkStateLive.postValue(NetworkStat.error(e));
                                          // Retry reruns the same request with the same key and
                                          // callback.
                                          retryAction = () -> loadAfter(params, callback);
                                      }
                                  }));
        }
    }

    @Override
    public void loadBefore(LoadParams<DataKey> params, LoadCallback<DataKey, V> callback) {
    }

    @Override
    public void loadInitial(
            LoadInitialParams<DataKey> params, final LoadInitialCallback<DataKey, V> callback
    ) {
        // Stale sources do nothing, since a newer source owns the listing.
        if (isCurrentGeneration()) {
            // A pending refresh request becomes refreshing state here, and the fetch result below
            // checks that state.
            if (keyedSource.hasRefreshFlag()) {
                keyedSource.setRefreshFlag(false);
                keyedSource.setRefreshing(true);
            }
            refreshStateLive.postValue(NetworkStat.LOADING);
            networkStateLive.postValue(NetworkStat.LOADING);
            hasMoreLive.postValue(true);
            retryAction = null;
            List<V> cachedItems = dataCache.get(cacheKey);

            // With cached items, the page is shown at once with the cached extra's key, and the
            // network is asked only when refreshing.
            if (!Lists.isEmpty(cachedItems)) {
                Extra extra = extraCache.get(cacheKey);
                callback.onResult(new ArrayList<>(cachedItems), null, extractDataKey(extra));
                if (isRefreshing()) {
                    // isRefresh true and a null key ask for the first page. On success,
                    // subscribeLoad replaces the cache and invalidates instead of delivering
                    // again.
                    Observable<Pair<List<V>, Extra>> observable1 = fetchObservable(true, null, params.requestedLoadSize);
                    subscribeLoad(
                            observable1,
                            params,
                            callback
                    );
                } else {
                    // Without a refresh the cached page is final, so the states that a fetch would
                    // normally set are set from the cache.
                    emptyLive.postValue(false);
                    hasMoreLive.postValue(extractDataKey(extra) != null);
                    refreshStateLive.postValue(NetworkStat.LOADED);
                    networkStateLive.postValue(NetworkStat.LOADED);
                }

            } else {
                // An empty cache always needs the first page from the network.
                Observable<Pair<List<V>, Extra>> observable = fetchObservable(true, null, params.requestedLoadSize);
                subscribeLoad(observable, params,
                        callback);
            }
        }
    }

    /**
     * Handles the first-page fetch for loadInitial. Example of a refresh: the cache holds 20 items
     * and the fetch returns 12 with a next key. The cache is cleared, the 12 are appended and this
     * source is invalidated. The next source finds 12 cached items with no refresh running and
     * serves them directly.
     */
    private void subscribeLoad(
            Observable<Pair<List<V>, Extra>> observable,
            LoadInitialParams<DataKey> params,
            final LoadInitialCallback<DataKey, V> callback
    ) {
        // A null observable from the loader ends the load states without delivering a page.
        if (observable == null) {
            refreshStateLive.postValue(NetworkStat.LOADED);
            networkStateLive.postValue(NetworkStat.LOADED);
            return;
        }

        addDisposable(observable.subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(new Consumer<Pair<List<V>, Extra>>() {
                                  @Override
                                  public void accept(Pair<List<V>, Extra> rsp) {
                                      ALog.d("RxCacheDataSource", "init ok: " + RxCacheDataSource.this.cacheKey);
                                      refreshStateLive.postValue(NetworkStat.LOADED);
                                      networkStateLive.postValue(NetworkStat.LOADED);

                                      // A newer source took over during the fetch, so only the
                                      // refreshing state is released and the result is dropped.
                                      if (!isCurrentGeneration()) {
                                          if (isRefreshing()) {
                                              keyedSource.setRefreshing(false);
                                          }
                                          return;
                                      }

                                      DataKey nextKey = extractDataKey(rsp.second);
                                      hasMoreLive.postValue(nextKey != null);

                                      // Empty only if neither the cache nor the response has
                                      // items, so a refresh that returns 0 items over 20 cached
                                      // ones still takes the refresh branch.
                                      boolean isEmpty = Lists.isEmpty(dataCache.get(cacheKey)) &&
                                              Lists.isEmpty(rsp.first);

                                      // This branch does not call the callback; instead,
                                      // invalidate makes a new source load the rewritten cache.
                                      if (isRefreshing() && !isEmpty) {
                                          // Refresh
                                          resetRefresh();
                                          appendToCache(rsp.first, rsp.second);
                                          invalidate();
                                          emptyLive.postValue(false);
                                      } else {
                                          // A non-empty first page replaces whatever the cache
                                          // held; an empty one leaves the cache untouched.
                                          if (!Lists.isEmpty(rsp.first)) {
                                              clearCache();
                                          }
                                          List<V> result = appendToCache(rsp.first, rsp.second);
                                          emptyLive.postValue(Lists.isEmpty(result));
                                          // The delivered page is whatever appendToCache returned,
                                          // so under a cache lock it is empty.
                                          callback.onResult(result, null, nextKey);
                                          keyedSource.setRefreshing(false);
                                      }
                                  }
                              }, new Consumer<Throwable>() {
                                  @Override
                                  public void accept(Throwable e) {
                                      ALog.e("RxCacheDataSource", "init error: " + e.toString() + "; key = " + RxCacheDataSource.this.cacheKey);
                                      // Cleared before the generation check, so a failed refresh
                                      // never stays in refreshing state.
                                      keyedSource.setRefreshing(false);
                                      refreshStateLive.postValue(NetworkStat.error(e));
                                      networkStateLive.postValue(NetworkStat.error(e));
                                      // Only the current source arms a retry, since a stale one
                                      // would reload a listing it no longer owns.
                                      if (isCurrentGeneration()) {
                                          if (isRefreshing()) {
                                              resetRefresh();
                                              retryAction = () -> invalidate();
                                          } else {
                                              // Retry repeats loadInitial with the same params and
                                              // callback.
                                              retryAction = () -> loadInitial(params, callback);
                                          }
                                      }
                                  }
                              }));

    }
}
