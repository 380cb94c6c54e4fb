/*
 * Abstract base for feed repositories. It holds the paging listing, the keyed item cache, the data
 * manager and the monitor, finds and deletes cached items by matcher, and reports the lifecycle of
 * each request. Subclasses call apiStart when a refresh or load-more request begins, then
 * apiSuccess or apiError when it ends. Each call emits START, SUCCESS or FAIL on that kind's
 * PublishSubject, pairs the boot service's yieldIoTask and awakeIoTask through an in-progress
 * flag, and forwards results to the monitor. Lifecycle callbacks register the repository with the
 * data manager on create and unregister it on destroy, tearing state down only when the manager
 * says so.
 */
package com.ss.android.ugc.live.feed.repository;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.exception.NetworkNotAvailabeException;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.cache.ItemMatcher;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.utils.SuffixKeyUtils;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.model.FeedDataSource;
import com.ss.android.ugc.live.feed.model.FeedQueryResult;
import com.ss.android.ugc.live.feed.monitor.ApiCallBack;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public abstract class BaseFeedRepository implements ApiCallBack, ItemRepository<FeedItem>,
        ShareItemProvider {

    /**
     * Phases emitted on refreshStatus and loadMoreStatus: START from apiStart, then SUCCESS from
     * apiSuccess or FAIL from apiError for the same request kind.
     */
    public enum ApiDataStatus {
        START, SUCCESS, FAIL;
    }

    @Override
    public PagingListing<FeedItem> getListing() {
        return this.listing;
    }

    public abstract FeedDataKey getFeedDataKey();

    /**
     * Assigned by subclasses (FollowFeedRepository sets it in feeds); until then getListing
     * returns null and deleteItem skips updating the listing.
     */
    protected PagingListing<FeedItem> listing;
    protected FeedDataManager dataManager;
    protected FeedVideoMonitor feedMonitor;
    /**
     * Items are stored per FeedDataKey, and every lookup and delete here is scoped to
     * getFeedDataKey().
     */
    protected final FeedItemCache<FeedDataKey, FeedItem> cache;
    /**
     * Collects subscriptions added through addDisposable; they are cleared only when
     * unregisterRepository returns true on destroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A PublishSubject replays nothing, so observers see only statuses emitted after they
     * subscribe.
     */
    private PublishSubject<ApiDataStatus> refreshStatus = PublishSubject.create();
    private PublishSubject<ApiDataStatus> loadMoreStatus = PublishSubject.create();
    /**
     * Guards the yield/awake pair. yieldIoTask runs only when the flag goes from false to true,
     * and awakeIoTask only when it goes back, so a second START before a result does not yield
     * twice.
     */
    private boolean refreshInProgress = false;
    private boolean loadMoreInProgress = false;

    public Observable<ApiDataStatus> loadMoreApiStatus() {
        return loadMoreStatus;
    }

    public Observable<ApiDataStatus> refreshApiStatus() {
        return refreshStatus;
    }

    /**
     * Runs on ON_CREATE once observe() has added this repository to a lifecycle; a repository
     * without a key is not registered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void registerFeedRepository() {
        if (getFeedDataKey() != null) {
            dataManager.registerRepository(getFeedDataKey(), this);
        }
    }

    public abstract FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> query();

    public abstract int index(String groupId);

    /**
     * The manager's boolean decides teardown. Only when it returns true are the items cleared
     * through clear() and the collected subscriptions disposed; otherwise both stay.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unRegisterFeedRepository() {
        boolean isBlock = dataManager.unregisterRepository(getFeedDataKey(), this);
        if (isBlock) {
            clear();
            disposables.clear();
        }
    }

    /**
     * Matches feed items whose inner item is present and whose mix id compares equal to the given
     * id through SuffixKeyUtils.equal; items without an inner item never match.
     */
    private static ItemMatcher<FeedItem> mixIdMatcher(String mixId) {
        return item -> item.item != null && SuffixKeyUtils.equal(item.item.getMixId(), mixId);
    }

    /**
     * Null disposables are ignored, so callers can pass the result of a subscribe directly.
     */
    protected final void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * String id lookups go through mixIdMatcher, so the id is compared with each item's mix id.
     */
    @Override
    public boolean deleteItem(String itemId) {
        return deleteItem(mixIdMatcher(itemId));
    }

    @Override
    public FeedItem getFeedItem(String itemId) {
        return getFeedItem(mixIdMatcher(itemId));
    }

    /**
     * Deletes only what getFeedItem finds. It returns false when nothing matches, the cache is
     * null or the cache refuses the delete, and the listing is told to update only after a
     * successful delete.
     */
    @Override
    public boolean deleteItem(ItemMatcher<FeedItem> itemMatcher) {
        FeedItem item = getFeedItem(itemMatcher);
        boolean ret = item != null && cache != null && cache.delete(getFeedDataKey(), item);
        if (ret && listing != null) {
            listing.update();
        }
        return ret;
    }

    /**
     * A null matcher or a null cache yields null without any lookup.
     */
    @Override
    public FeedItem getFeedItem(ItemMatcher<FeedItem> itemMatcher) {
        return itemMatcher == null || cache == null ?
                null : cache.find(getFeedDataKey(), itemMatcher);
    }

    @Override
    public void observe(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    /**
     * Walks the cached list for this key and hands each match to the consumer through
     * RxUtils.accept. An exception thrown by the matcher or the consumer for one item is caught,
     * so later items are still visited. Nothing happens when no list is cached.
     */
    @Override
    public void handleItem(ItemMatcher<FeedItem> itemMatcher, Consumer<FeedItem> itemConsumer) {
        List<FeedItem> cachedList = cache.get(getFeedDataKey());
        if (cachedList != null) {
            for (FeedItem item : cachedList) {
                try {
                    if (itemMatcher.test(item)) {
                        RxUtils.accept(itemConsumer, item);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Emits START, yields IO tasks on the first START since the last result, and reports the
     * request to the monitor with a flag set when reqFrom is "enter_auto". Types other than
     * REFRESH and LOAD_MORE do nothing here or in the result callbacks.
     */
    @Override
    public void apiStart(ApiType type, String reqFrom) {
        if (type == ApiType.REFRESH) {
            refreshStatus.onNext(ApiDataStatus.START);
            if (!refreshInProgress) {
                refreshInProgress = true;
                GraphProvider.combinationGraph().provideBootService().yieldIoTask();
            }
            if (feedMonitor != null) {
                feedMonitor.onFeedRefreshRequest(
                        getFeedDataKey().getLabel(),
                        TextUtils.equals(reqFrom, "enter_auto")
                );
            }
        } else if (type == ApiType.LOAD_MORE) {
            loadMoreStatus.onNext(ApiDataStatus.START);
            if (!loadMoreInProgress) {
                loadMoreInProgress = true;
                GraphProvider.combinationGraph().provideBootService().yieldIoTask();
            }
            if (feedMonitor != null) {
                feedMonitor.onFeedLoadmoreRequest(getFeedDataKey().getLabel());
            }
        }
    }

    /**
     * listing is not set here; subclasses build it later.
     */
    public BaseFeedRepository(FeedDataManager feedDataManager, FeedVideoMonitor feedMonitor,
                              FeedItemCache<FeedDataKey, FeedItem> cache) {
        this.dataManager = feedDataManager;
        this.feedMonitor = feedMonitor;
        this.cache = cache;
    }

    /**
     * Reports success with status 1 and the request cost taken from extra, or 0 when extra is
     * null. For example, an extra with cost 350 sends 350 to the monitor.
     */
    @Override
    public void apiSuccess(ApiType type, String reqFrom, Extra extra) {
        if (type == ApiType.REFRESH) {
            refreshStatus.onNext(ApiDataStatus.SUCCESS);
            if (refreshInProgress) {
                refreshInProgress = false;
                GraphProvider.combinationGraph().provideBootService().awakeIoTask();
            }
            if (feedMonitor != null) {
                feedMonitor.onFeedRefreshResponse(
                        getFeedDataKey().getLabel(),
                        1,
                        null,
                        0,
                        TextUtils.equals(reqFrom, "enter_auto"),
                        extra != null ? extra.cost : 0,
                        null
                );
            }
        } else if (type == ApiType.LOAD_MORE) {
            loadMoreStatus.onNext(ApiDataStatus.SUCCESS);
            if (loadMoreInProgress) {
                loadMoreInProgress = false;
                GraphProvider.combinationGraph().provideBootService().awakeIoTask();
            }
            if (feedMonitor != null) {
                feedMonitor.onFeedLoadmoreResponse(
                        getFeedDataKey().getLabel(),
                        1,
                        null,
                        0,
                        extra != null ? extra.cost : 0
                );
            }
        }
    }

    /**
     * Only the refresh branch derives an error code: an ApiServerException with code 20 becomes
     * "20", a missing network becomes "NetworkNotAvailabe", and anything else becomes "unknown".
     * Load-more failures send status 0 and cost 0 with no code.
     */
    @Override
    public void apiError(ApiType type, String reqFrom, Throwable e) {
        if (type == ApiType.REFRESH) {
            String errorCode = "unknown";
            if (e instanceof ApiServerException) {
                errorCode = ((ApiServerException) e).getErrorCode() + "";
            } else if (e instanceof NetworkNotAvailabeException) {
                errorCode = "NetworkNotAvailabe";
            }
            refreshStatus.onNext(ApiDataStatus.FAIL);
            if (refreshInProgress) {
                refreshInProgress = false;
                GraphProvider.combinationGraph().provideBootService().awakeIoTask();
            }
            if (feedMonitor != null) {
                feedMonitor.onFeedRefreshResponse(
                        getFeedDataKey().getLabel(),
                        0,
                        null,
                        0,
                        TextUtils.equals(reqFrom, "enter_auto"),
                        0,
                        errorCode
                );
            }
        } else if (type == ApiType.LOAD_MORE) {
            loadMoreStatus.onNext(ApiDataStatus.FAIL);
            if (loadMoreInProgress) {
                loadMoreInProgress = false;
                GraphProvider.combinationGraph().provideBootService().awakeIoTask();
            }
            if (feedMonitor != null) {
                feedMonitor.onFeedLoadmoreResponse(
                        getFeedDataKey().getLabel(),
                        0,
                        null,
                        0,
                        0
                );
            }
        }
    }
}
