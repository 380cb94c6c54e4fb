/*
 * A paged feed of items for one detail stream, identified by a FeedDataKey. init picks the per-key
 * API, unread-marking strategy, request URL and prefetch distance, and listens for logins; it must
 * run before start, which throws otherwise. start builds a KeyedPagingController whose loader is
 * the nested FeedPageLoader, backed by the shared item and extra caches under the same key. The
 * loader requests an initial or follow-up page, drops invalid items, puts the header item first on
 * refresh and enriches each item. Each filtered page also passes through onDataLoaded, which emits
 * on onDataGet, updates the unread strategy, fetches link data and may preload images.
 */
package com.ss.android.ugc.live.feed.diffstream.model;

import android.arch.paging.PagedList;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.KeyedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.live.detail.click.LotteryEggTracker;
import com.ss.android.ugc.live.feed.ad.LastAdItemHelper;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DetailStreamApiSelector;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamStrategySelector;
import com.ss.android.ugc.live.feed.diffstream.model.api.DetailStreamApi;
import com.ss.android.ugc.live.feed.diffstream.model.unread.UnreadCallback;
import com.ss.android.ugc.live.feed.monitor.ApiCallBack;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.model.FeedDataSource;
import com.ss.android.ugc.live.feed.model.FeedQueryResult;
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository;
import com.ss.android.ugc.live.feed.symphony.FeedSymphony;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.model.CoverShowKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DetailStreamFeedRepository extends BaseFeedRepository {

    /**
     * Set once in init; used as the key for both caches, the API choice, the unread strategy and
     * every config lookup.
     */
    private FeedDataKey feedDataKey;
    /**
     * Handed to the loader as its header item, so it is placed first in every refreshed page.
     */
    private FeedItem initialItem;

    public void init(FeedDataKey feedDataKey, FeedItem initialItem) {
        // Repeat calls are ignored, so the key, API and strategy chosen by the first call stay
        // fixed for this instance.
        if (initialized) {
            return;
        }
        initialized = true;
        this.feedDataKey = feedDataKey;
        this.initialItem = initialItem;
        diffStreamUrl = diffStreamManager.diffStreamUrl(feedDataKey);
        api = diffStreamFactory.getApi(feedDataKey);
        api.setFeedDataKey(feedDataKey);
        markUnreadHelper = markUnreadProvider.getMarkUnread(feedDataKey);
        prefetchDistance = diffStreamManager.prefetchSize(feedDataKey);

        // Only login events pass the filter; errors are discarded by NoOpConsumer, and the
        // subscription is kept with the repository's other disposables.
        addDisposable(userCenter.currentUserStateChange()
                .filter(IUserCenter.UserEvent::isLogin)
                .subscribe(event -> refreshOnLogin(), NoOpConsumer.noOp));
    }

    @Override
    public FeedDataKey getFeedDataKey() {
        return feedDataKey;
    }

    @Override
    public Extra extra() {
        // The extra cache is filled by the paging controller configured in start with
        // .cache(cache, extraCache).
        return extraCache.get(getFeedDataKey());
    }

    @Override
    public List<FeedItem> getFeedItems() {
        return cache.get(getFeedDataKey());
    }

    @Override
    public void unRegisterFeedRepository() {
        // The strategy is null until init has run, so the check lets an uninitialised repository
        // be unregistered.
        super.unRegisterFeedRepository();
        if (markUnreadHelper != null) {
            markUnreadHelper.onDestroy(feedDataKey);
        }
    }

    @Override
    public void clear() {
        // Only this key's entries are removed; other feeds sharing the same cache keep theirs.
        cache.clear(getFeedDataKey());
    }

    @Override
    public FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> query() {
        //TODO 查询在这个类里面没处理
        return null;
    }

    @Override
    public FeedDataSource getDetailFeedShareItem() {
        return null;
    }

    /**
     * Strategy chosen per key in init; it receives read, refresh, page-loaded and login events.
     */
    private UnreadCallback markUnreadHelper;
    /**
     * Default that init replaces with the per-key value; it is used as the PagedList prefetch
     * distance.
     */
    private int prefetchDistance = 4;
    /**
     * These two labels are sent as the "from" value of API requests and monitoring callbacks, and
     * are read through FromLabelProvider at request time, so a change applies to the next request.
     */
    public String refreshFrom = "draw_refresh";
    public String loadMoreFrom = "draw_loadmore";
    private ExtraCache extraCache;
    private IUserCenter userCenter;
    private DiffStreamConfig diffStreamManager;
    private FeedSymphony symphonyHelper;
    private MinorStatusManager statusProvider;
    private LinkDataHelper linkDataFetcher;

    /**
     * Position marker for refreshOnLogin: items after it are dropped and reloaded once the user
     * logs in.
     */
    private FeedItem curItem;
    private boolean initialized;
    private String diffStreamUrl;
    private DetailStreamApi api;

    /**
     * Emits isRefresh once per loaded page; subscribers only see pages loaded after they
     * subscribe.
     */
    private PublishSubject<Boolean> dataGetSubject = PublishSubject.create();

    public Observable<Boolean> onDataGet() {
        return dataGetSubject;
    }

    // 当用户在详情页登录成功后，我们需要更新feed数据源
    private void refreshOnLogin() {
        if (!initialized || !diffStreamManager.refreshOnLoginSuccess(feedDataKey)) {
            return;
        }
        // -1 when no current item has been set or it is not in the listing, and nothing is
        // refreshed then.
        int index = listing.indexOf(curItem);
        if (index < 0) {
            return;
        }
        List<FeedItem> drawData = getFeedItems();
        if (drawData == null || drawData.size() <= index) {
            return;
        }
        // Keeps everything up to and including the current item: with 10 cached items and index 3,
        // items 0 to 3 stay and the other 6 are reloaded.
        List<FeedItem> truncated = drawData.subList(0, index + 1);
        cache.put(getFeedDataKey(), truncated);
        // update rebuilds the paged list from the trimmed cache, and loadAround(index) makes it
        // fetch the pages after the current item again.
        listing.update();
        PagedList<FeedItem> pagedList = (PagedList<FeedItem>) listing.getPageList().getValue();
        if (pagedList != null) {
            pagedList.loadAround(index);
        }
        markUnreadHelper.onLoginSuccess(getFeedDataKey());
    }

    /**
     * Builds a comma-separated list of the ids of the last N cached items, where N is
     * maxFrontIdLength; with 5 items and N = 3 it gives "id2,id3,id4". Returns null for non-diff
     * streams, an empty cache, or when no item has an id. Only load-more requests send it.
     */
    private String buildFrontIds() {
        if (!diffStreamManager.isDiffStream(feedDataKey)) {
            return null;
        }
        List<FeedItem> items = getFeedItems();
        if (Lists.isEmpty(items)) {
            return null;
        }
        List<FeedItem> lastItems = items.subList(
                Math.max(0, items.size() - diffStreamManager.maxFrontIdLength(feedDataKey)),
                items.size() // endIndex 是排他的
        );
        if (Lists.isEmpty(lastItems)) {
            return null;
        }
        // Copies the subList view so that iterating does not depend on the cache list staying the
        // same.
        List<FeedItem> frontItems = new ArrayList<>(lastItems);
        StringBuilder sb = new StringBuilder();
        for (FeedItem item : frontItems) {
            if (item == null || item.item == null) {
                continue;
            }
            sb.append(item.item.getId()).append(",");
        }
        // When every item was null, the result is null rather than an empty string.
        if (sb.length() == 0) {
            return null;
        }
        // Drops the trailing comma left by the loop.
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Each call creates a new controller and replaces listing: pages of 10, an initial hint of 10,
     * no placeholders, and the prefetch distance from init.
     */
    public PagingListing<FeedItem> start() {
        if (!initialized) {
            throw new IllegalStateException("DetailStreamFeedRepository call init first");
        }
        // The repository itself is passed as the ApiCallBack, so it receives the start, success
        // and error reports of every request.
        listing = new KeyedPagingController<FeedItem>()
                .loadMoreCallback(new FeedPageLoader(
                        diffStreamUrl,
                        api,
                        userCenter,
                        initialItem,
                        DetailStreamFeedRepository.this,
                        (datas, isRefresh, extra) -> onDataLoaded(datas, isRefresh, extra),
                        getFeedDataKey(),
                        diffStreamManager,
                        symphonyHelper,
                        dataManager,
                        this::buildFrontIds,
                        statusProvider,
                        new FromLabelProvider() {
                            // Reads the field on each call, so refresh(from) changes the label for
                            // later requests.
                            @Override public String getLoadMoreFrom() {
                                return loadMoreFrom;
                            }

                            @Override public String getRefreshFrom() {
                                return refreshFrom;
                            }
                        }
                ))
                .cacheKey(feedDataKey)
                .cache(cache, extraCache)
                .pageConfig(new PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPageSize(10)
                        .setInitialLoadSizeHint(10)
                        .setPrefetchDistance(prefetchDistance)
                        .build())
                .build();
        return listing;
    }

    /**
     * Ignored before init, so refreshOnLogin never sees an item from an unconfigured repository.
     */
    public void setCurItem(FeedItem curItem) {
        // 只有初始化后才能继续
        if (!initialized) {
            return;
        }
        this.curItem = curItem;
    }

    @Override
    public int index(String itemID) {
        // Resolves the item by id through the base class, then takes its position in this key's
        // cache.
        FeedItem item = getFeedItem(itemID);
        return cache.indexOf(getFeedDataKey(), item);
    }

    @Override
    public void markRead(FeedItem item) {
        if (markUnreadHelper != null) {
            markUnreadHelper.markRead(feedDataKey, item);
        }
    }

    @Override
    public void update(String itemId) {
        // Does nothing before start has created the listing.
        if (listing != null) {
            int index = index(itemId);
            listing.updateAdapterItem(index);
        }
    }

    public void refresh(String from) {
        if (listing != null) {
            // An empty label keeps the previous refreshFrom.
            if (!TextUtils.isEmpty(from)) {
                refreshFrom = from;
            }
            listing.refresh();
        }
    }

    /**
     * Called from the loader before the header item is inserted, so data holds only the filtered
     * items from the server.
     */
    private void onDataLoaded(List<FeedItem> data, boolean isRefresh, Extra extra) {
        dataGetSubject.onNext(isRefresh);
        // The strategy's refresh hook runs before its page hook.
        if (isRefresh) {
            markUnreadHelper.onRefreshSuccess(feedDataKey);
        }
        markUnreadHelper.onDataGet(feedDataKey, data, extra);
        String header = feedDataKey.getLabel();
        String labelPosition;
        // Profile feeds use the "author" position for link data; every other label uses "draw".
        if (TextUtils.equals(header, "my_profile") ||
                TextUtils.equals(header, "other_profile")) {
            labelPosition = "author";
        } else {
            labelPosition = "draw";
        }
        addDisposable(linkDataFetcher.fetchLinkDatas(data, isRefresh, labelPosition));
        // Preloading is on only when the setting equals 1; it then fetches the cover and any
        // author avatar of each playable item.
        if (PlaybackSettingKeys.DIFF_STREAM_COVER_PRELOAD.getValue() == 1) {
            for (FeedItem item : data) {
                if (item.item instanceof IPlayable) {
                    FrescoImages.preload(null, CoverShowKt.getCoverToShow((IPlayable) item.item, true));
                    if (((IPlayable) item.item).getAuthorImage() != null) {
                        FrescoImages.preload(null, ((IPlayable) item.item).getAuthorImage());
                    }
                }
            }
        }
    }

    /**
     * Dependencies are injected; the base class gets the data manager, the video monitor and the
     * item cache.
     */
    public DetailStreamFeedRepository(
            FeedDataManager dataManager,
            DetailStreamApiSelector diffStreamFactory,
            DiffStreamStrategySelector markUnreadProvider,
            ExtraCache extraCache,
            FeedItemCache cache,
            IUserCenter userCenter,
            FeedVideoMonitor feedVideoMonitor,
            DiffStreamConfig diffStreamManager,
            FeedSymphony symphonyHelper,
            MinorStatusManager statusProvider,
            LinkDataHelper linkDataFetcher
    ) {
        super(dataManager, feedVideoMonitor, cache);
        this.diffStreamFactory = diffStreamFactory;
        this.markUnreadProvider = markUnreadProvider;
        this.extraCache = extraCache;
        this.userCenter = userCenter;
        this.diffStreamManager = diffStreamManager;
        this.symphonyHelper = symphonyHelper;
        this.statusProvider = statusProvider;
        this.linkDataFetcher = linkDataFetcher;
    }

    private DetailStreamApiSelector diffStreamFactory;
    private DiffStreamStrategySelector markUnreadProvider;

    /**
     * Keeps its request state between pages: loadedCount is reset on each refresh and grows with
     * each load-more, and the header item and its id are fixed at construction.
     */
    static class FeedPageLoader implements ObservableLoader<FeedItem>, FromLabelProvider {

        private String category;
        private DetailStreamApi api;
        private IUserCenter userCenter;
        /**
         * 0 when there is no header item or it holds no item.
         */
        private long itemId;
        /**
         * Number of items delivered since the last refresh, header included, sent as the offset of
         * follow-up requests; for example, 9 valid items plus the header give 10, and a follow-up
         * page of 8 makes it 18.
         */
        private int loadedCount;
        private FeedItem headerItem;
        private ApiCallBack apiCallBack;
        private DataGetListener dataGetListener;
        private FeedSymphony symphonyHelper;

        private FeedDataKey feedDataKey;
        private DiffStreamConfig diffStreamManager;
        private FeedDataManager feedEndListener;
        private FrontIdProvider frontIdProvider;
        private MinorStatusManager statusProvider;
        private FromLabelProvider fromLabelProvider;

        @Override public String getLoadMoreFrom() {
            return fromLabelProvider.getLoadMoreFrom();
        }

        @Override public String getRefreshFrom() {
            return fromLabelProvider.getRefreshFrom();
        }

        private int currentStatus() {
            // The minor-mode state goes to the API as 1 (open) or 0.
            return statusProvider.currentStatusOpen() ? 1 : 0;
        }

        FeedPageLoader(String category,
                DetailStreamApi api, IUserCenter userCenter, FeedItem headerItem, ApiCallBack apiCallBack,
                DataGetListener dataGetListener,
                FeedDataKey feedDataKey, DiffStreamConfig diffStreamManager,
                FeedSymphony symphonyHelper,
                FeedDataManager feedEndListener, FrontIdProvider frontIdProvider,
                MinorStatusManager statusProvider, FromLabelProvider fromLabelProvider) {
            this.category = category;
            this.api = api;
            this.userCenter = userCenter;
            this.itemId = headerItem != null && headerItem.item != null ? headerItem.item.getId() : 0;
            this.headerItem = headerItem;
            this.apiCallBack = apiCallBack;
            this.dataGetListener = dataGetListener;
            this.symphonyHelper = symphonyHelper;
            this.feedDataKey = feedDataKey;
            this.diffStreamManager = diffStreamManager;
            this.feedEndListener = feedEndListener;
            this.frontIdProvider = frontIdProvider;
            this.statusProvider = statusProvider;
            this.fromLabelProvider = fromLabelProvider;
        }

        @Override
        public Observable<Pair<List<FeedItem>, Extra>> createObservable(boolean refresh, Long cursor, int loadCount) {

            //延迟通知Feed流结束
            Observable.just(1)
                    .delay(3 * 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        feedEndListener.onFeedEnd();
                    }, throwable -> {
                    });

            // The helper is optional; without it, null is sent for all three values.
            String hbInfo = symphonyHelper != null ? symphonyHelper
                    .getHBInfo()
                    : null;
            String gaid = symphonyHelper != null ? symphonyHelper
                    .getGaid()
                    : null;
            String adUA = symphonyHelper != null ? symphonyHelper
                    .getAdUserAgent()
                    : null;

            Observable<ListResponse<FeedItem, com.ss.android.ugc.core.model.Extra>> observable;
            // A refresh sends cursor and offset 0, while a load-more sends the controller's
            // cursor, loadedCount and the front ids; both include the header item id.
            if (refresh) {
                apiCallBack.apiStart(ApiCallBack.ApiType.REFRESH, getRefreshFrom());
                observable = api.feedInitial(category,
                        0L,
                        0L,
                        loadCount,
                        getRefreshFrom(),
                        1,
                        itemId,
                        hbInfo,
                        gaid,
                        adUA,
                        currentStatus(),
                        LastAdItemHelper.getInfo(2),
                        LotteryEggTracker.INSTANCE.getViewedItemCount(),
                        LotteryEggTracker.INSTANCE.getSkippedItemCount(),
                        LotteryEggTracker.INSTANCE.getSecsVideoWatched());
            } else {
                apiCallBack.apiStart(ApiCallBack.ApiType.LOAD_MORE, getLoadMoreFrom());
                observable = api.feedAfter(category,
                        cursor,
                        loadedCount,
                        loadCount,
                        getLoadMoreFrom(),
                        1,
                        itemId,
                        hbInfo,
                        gaid,
                        adUA,
                        frontIdProvider.getFrontId(),
                        currentStatus(),
                        LastAdItemHelper.getInfo(2),
                        LotteryEggTracker.INSTANCE.getViewedItemCount(),
                        LotteryEggTracker.INSTANCE.getSkippedItemCount(),
                        LotteryEggTracker.INSTANCE.getSecsVideoWatched());
            }

            return observable.map(feedDataListResponse -> {
                // 更新当前最后一条商业化广告的信息
                LastAdItemHelper.refresh(2, feedDataListResponse);

                // Copies the response data so that removing items leaves the response list
                // untouched.
                List<FeedItem> resultList = new ArrayList<>(feedDataListResponse.data);

                Iterator<FeedItem> items = resultList.iterator();
                while (items.hasNext()) {
                    FeedItem item = items.next();
                    // Items the config marks invalid for this key are removed before anyone sees
                    // the page.
                    if (!diffStreamManager.drawItemValid(feedDataKey, item)) {
                        items.remove();
                    }
                }

                // The listener gets the filtered page without the header item.
                if (dataGetListener != null) {
                    dataGetListener.onDataGet(resultList, refresh, feedDataListResponse.extra);
                }
                if (refresh) {
                    if (headerItem != null) {
                        // The header is flagged repeatDisable and placed first, and loadedCount
                        // then counts it.
                        headerItem.repeatDisable = true;
                        resultList.add(0, headerItem);
                    }
                    loadedCount = resultList.size();
                } else {
                    loadedCount += resultList.size();
                }
                // Success is reported only after the page is fully built.
                apiCallBack.apiSuccess(refresh
                                ? ApiCallBack.ApiType.REFRESH
                                : ApiCallBack.ApiType.LOAD_MORE,
                        refresh ? getRefreshFrom() : getLoadMoreFrom(),
                        feedDataListResponse.extra);
                return Pair.create(resultList, feedDataListResponse.extra);
            }).doOnNext(listListPair -> {
                if (listListPair == null || Lists.isEmpty(listListPair.first)) {
                    return;
                }
                Extra extra = listListPair.second;
                float normalCoverScale = 0;
                // Cover scale is height over width, so 1280 by 720 gives about 1.78; it stays 0
                // for i18n builds or when either size is not positive.
                if (!AppConfig2.IS_I18N && extra != null
                        && extra.getNormalCellHeight() > 0 && extra.getNormalCellWidth() > 0) {
                    normalCoverScale = (extra.getNormalCellHeight()) * 1.0F
                            / extra.getNormalCellWidth();
                }

                for (FeedItem feedItem : listListPair.first) {
                    // 缓存用户信息
                    if (feedItem.item != null && feedItem.item.author() != null) {
                        userCenter.cache(feedItem.item.author());
                    }
                    // The header item keeps its own logPb instead of taking the page's.
                    if (listListPair.second.logPb != null && feedItem != headerItem) {
                        feedItem.logPb = listListPair.second.logPb.toString();
                    }

                    // Only items without a positive scale get the page-wide value.
                    if (feedItem != null && feedItem.item != null && feedItem.item.getNormalCoverScale() <= 0) {
                        feedItem.item.setNormalCoverScale(normalCoverScale);
                    }
                }
            }).doOnError(throwable -> {
                // Errors are reported here and still passed on to the paging controller.
                apiCallBack.apiError(refresh
                                ? ApiCallBack.ApiType.REFRESH
                                : ApiCallBack.ApiType.LOAD_MORE,
                        refresh ? getRefreshFrom() : getLoadMoreFrom(),
                        throwable);
            });
        }

        /**
         * Receives each filtered page before the header item is added; the repository forwards it
         * to onDataLoaded.
         */
        interface DataGetListener {
            void onDataGet(List<FeedItem> newData, boolean isRefresh, Extra extra);
        }
    }

    /**
     * Supplies the front-id string for load-more requests; the repository passes buildFrontIds.
     */
    public interface FrontIdProvider {
        String getFrontId();
    }

    /**
     * Supplies the current "from" labels at request time.
     */
    public interface FromLabelProvider {

        String getLoadMoreFrom();

        String getRefreshFrom();
    }
}
