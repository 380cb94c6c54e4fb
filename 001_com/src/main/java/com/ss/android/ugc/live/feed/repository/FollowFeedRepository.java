/*
 * Loads the follow feed. feeds() builds a keyed paging listing with this class as its loader, and
 * the listing then calls createObservable for a refresh or for the next page. Each request passes
 * through the load monitor and the base class's apiStart, apiSuccess and apiError. processResponse
 * reshapes the server list by pulling out type-1 follow items and inserting synthetic header,
 * diamond, tip and banner items before the page is cached. The offset and lastRefreshTime fields
 * carry state from one page to the next, so feeds must run before any load, and a refresh restarts
 * the offset.
 */
package com.ss.android.ugc.live.feed.repository;

import android.arch.paging.PagedList;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.feed.monitor.RefreshType;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.banner.FeedBannerContainer;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.flash.FlashRankStruct;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.KeyedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.live.detail.click.LotteryEggTracker;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.api.FeedQueryMap;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy;
import com.ss.android.ugc.live.feed.model.DiamondFeedItem;
import com.ss.android.ugc.live.feed.model.FeedDataSource;
import com.ss.android.ugc.live.feed.model.FeedItemList;
import com.ss.android.ugc.live.feed.model.FeedQueryResult;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.flame.abtest.FlameGate;
import com.ss.android.ugc.live.follow.flash.FollowFlashPopup;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.living.RoomStartManager;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FollowFeedRepository extends FeedRepository
        implements ObservableLoader<FeedItem> {

    /**
     * Set by feeds() and sent with every API call.
     */
    private String category;
    /**
     * Count of items handed to the listing so far, inserted synthetic items included; sent as the
     * offset of the next load-more request.
     */
    private int offset;
    /**
     * These defaults hold until a pair arrives on reqFromSubject; a null half of the pair keeps
     * the current value.
     */
    private String refreshReqFrom = "enter_auto";
    private String loadMoreReqFrom = "feed_loadmore";
    /**
     * Starts at Long.MAX_VALUE, so load-more pages fetched before any refresh carry that value;
     * each refresh replaces it with the server's value.
     */
    private long lastRefreshTime = Long.MAX_VALUE;

    private RoomStartManager roomStartManager;
    private MinorStatusManager liveStatusProvider;
    private ILogService logService;

    public FollowFeedRepository(
            FeedDataManager feedDataManager, Lazy<FeedApi> feedApi,
            Lazy<MarkUnReadApi> markUnReadApi,
            ExtraCache<FeedDataKey, Extra> extraCache,
            FeedItemCache<FeedDataKey, FeedItem> cache,
            MarkReadStrategy markReadStrategy,
            ExtraCache<Long, Integer> unreadNumCache,
            DiffStreamConfig diffStreamConfig,
            FeedVideoMonitor feedMonitor,
            RoomStartManager roomStartManager,
            IUserCenter userCenter, MinorStatusManager minorManager,
            ILogService logService, IRecallService recallService,
            LinkDataHelper linkDataHelper) {
        super(feedDataManager, feedApi, markUnReadApi, extraCache, cache, markReadStrategy,
                unreadNumCache, userCenter, feedMonitor, diffStreamConfig, null, null,
                minorManager, recallService, linkDataHelper);

        // Clears this key's cached items when the user logs out or switches account; errors from
        // the stream go to IgnoreErrorConsumer, which drops them.
        addDisposable(userCenter.currentUserStateChange()
                .filter(event -> event.getStatus() == IUserCenter.Status.Logout
                        || event.getStatus() == IUserCenter.Status.Switch)
                .subscribe(event -> clearCache(), IgnoreErrorConsumer.instance));

        this.roomStartManager = roomStartManager;
        this.liveStatusProvider = minorManager;
        this.logService = logService;
    }

    private void clearCache() {
        cache.clear(getFeedDataKey());
    }

    /**
     * Returns 1 when the minor manager reports its status as open, else 0; the value is sent as
     * minorControlStatus on both request kinds.
     */
    private int getMinorControlStatus() {
        return liveStatusProvider.currentStatusOpen() ? 1 : 0;
    }

    /**
     * Also sets this.listing, so the base class's getListing, deleteItem and listing updates act
     * on the listing built here.
     */
    @Override
    public FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> feeds(String category) {
        addDisposable(
                reqFromSubject.subscribe(pair -> {
                    if (pair.first != null) {
                        refreshReqFrom = pair.first;
                    }
                    if (pair.second != null) {
                        loadMoreReqFrom = pair.second;
                    }
                })
        );
        this.category = category;
        // The controller pages through this repository (loadMoreCallback) and stores pages under
        // the feed key in cache and extraCache. Placeholders are off, and the initial load and
        // each page both use getPageSize().
        PagingListing<FeedItem> listing = new KeyedPagingController<FeedItem>()
                .loadMoreCallback(this)
                .cacheKey(feedParams.getFeedDataKey())
                .cache(cache, extraCache)
                .pageConfig(
                        new PagedList.Config.Builder()
                                .setEnablePlaceholders(false)
                                .setPageSize(getPageSize())
                                .setInitialLoadSizeHint(getPageSize())
                                .setPrefetchDistance(getPrefetchSize())
                                .build()
                )
                .build();
        feedListing = new FeedQueryResult<>(listing,
                new FeedDataSource());
        this.listing = listing;
        loadRecallItems();
        return feedListing;
    }

    /**
     * Called by the listing for each page. A refresh ignores maxTime and restarts at offset 0,
     * while a load-more sends maxTime and the accumulated offset.
     */
    @Override
    public Observable<Pair<List<FeedItem>, Extra>> createObservable(boolean refresh, Long maxTime,
                                                                    int count) {
        // Fires feedEndListener.onFeedEnd on the main thread 3 seconds after every request,
        // whatever its outcome, and its error handler swallows failures. A second onFeedEnd is
        // posted when a response arrives.
        Observable.just(1).delay(3000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> feedEndListener.onFeedEnd(), error -> {
                    //not mean to do anything here.
                });

        Observable<ListResponse<FeedItem>> observable;
        if (refresh) {

            GraphProvider.combinationGraph().provideFeedDataLoadMonitor()
                    .onRefreshTouchUp(getFeedDataKey(), RefreshType.CLICK, false);
            GraphProvider.combinationGraph().provideFeedDataLoadMonitor()
                    .onRefreshRequestStart(getFeedDataKey());
            // apiStart comes before the request is built, so START is emitted and IO tasks are
            // yielded before the network call.
            apiStart(ApiType.REFRESH, refreshReqFrom);

            FeedQueryMap query = FeedQueryMap.withCount(count)
                    .minTime(0).offset(0).reqFrom(refreshReqFrom)
                    .diffStream(null)
                    .newfollowUid(GraphProvider.combinationGraph().provideIFollowRelationManager().getCurrentRelationShownUid())
                    .hbInfo(null).gAid(null).adUserAgent(null)
                    .minorControlStatus(getMinorControlStatus()).lastAdItems(null)
                    .nSkipped(LotteryEggTracker.INSTANCE.getSkippedItemCount())
                    .nViewed(LotteryEggTracker.INSTANCE.getViewedItemCount())
                    .secsVideoWatching(LotteryEggTracker.INSTANCE.getSecsVideoWatched());
            observable = feedApi.get().feedInitial(category, query);

            enterFromSubject.onNext(refreshReqFrom);
        } else {
            GraphProvider.combinationGraph().provideFeedDataLoadMonitor()
                    .onLoadMoreRequestStart(getFeedDataKey());
            FeedQueryMap query = FeedQueryMap.withCount(count)
                    .maxTime(maxTime).offset(offset).reqFrom(loadMoreReqFrom)
                    .hbInfo(null).gAid(null).adUserAgent(null)
                    .minorControlStatus(getMinorControlStatus()).lastAdItems(null)
                    .nSkipped(LotteryEggTracker.INSTANCE.getSkippedItemCount())
                    .nViewed(LotteryEggTracker.INSTANCE.getViewedItemCount())
                    .secsVideoWatching(LotteryEggTracker.INSTANCE.getSecsVideoWatched());
            observable = feedApi.get().feedAfter(category, query);
            apiStart(ApiType.LOAD_MORE, loadMoreReqFrom);

            enterFromSubject.onNext(loadMoreReqFrom);
            loadMoreSubject.onNext(loadMoreReqFrom);
        }
        // The pipeline order matters. The raw response first reaches the load monitor, then
        // apiSuccess is reported and processResponse reshapes the list. Only the reshaped pair
        // reaches the popup, author-caching and lastRefreshTime steps. Any error reaching
        // doOnError is reported as apiError for the same request kind.
        return observable
                .doOnNext(new Consumer<ListResponse<FeedItem>>() {
                    @Override
                    public void accept(ListResponse<FeedItem> response) throws Exception {
                        if (refresh) {
                            GraphProvider.combinationGraph().provideFeedDataLoadMonitor()
                                    .onRefreshResponse(getFeedDataKey(), response);
                        } else {
                            GraphProvider.combinationGraph().provideFeedDataLoadMonitor()
                                    .onLoadMoreResponse(getFeedDataKey(), response);
                        }
                    }
                })
                .map(response -> {
                    apiSuccess(refresh ? ApiType.REFRESH : ApiType.LOAD_MORE,
                            refresh ? refreshReqFrom : loadMoreReqFrom, response.extra);
                    return processResponse(refresh, response);
                })
                .doOnNext(apiResponse -> showFlashPopup(apiResponse.first, apiResponse.second))
                .doOnNext(d -> new Handler(Looper.getMainLooper()).post(() ->
                        feedEndListener.onFeedEnd())
                )
                .doOnNext(pair -> {
                    // Caches each item's author in the user center and stamps each item with the
                    // response logPb.
                    if (pair != null && !Lists.isEmpty(pair.first)) {
                        for (FeedItem item : pair.first) {
                            if (item.item != null && item.item.author() != null) {
                                userCenter.cache(item.item.author());
                            }
                            if (pair.second.logPb != null) {
                                item.logPb = pair.second.logPb.toString();
                            }
                        }
                    }
                })
                .doOnNext(
                        apiResponse -> {
                            // A refresh stores the server's lastRefreshTime, and a load-more
                            // overwrites its page's value with the stored one, so every page after
                            // a refresh carries that refresh's time.
                            if (apiResponse != null && apiResponse.second != null) {
                                if (refresh) {
                                    lastRefreshTime = apiResponse.second.lastRefreshTime;
                                } else {
                                    apiResponse.second.lastRefreshTime = lastRefreshTime;
                                }
                            }
                        }
                )
                .doOnError(e -> apiError(refresh ? ApiType.REFRESH : ApiType.LOAD_MORE,
                        refresh ? refreshReqFrom : loadMoreReqFrom, e));
    }

    /**
     * Works on a copy of response.data. Type-1 items move into followItems, and their ids go to
     * roomStartManager; type-201 items get the response logPb, and Room items also get their
     * request id. Example on a refresh: two type-1 items plus a, b and c with a flash rank list
     * gives [flash, a, b, c]. The follow group then adds a list item and a diamond at index 0,
     * giving [diamond, list, flash, a, b, c] with no tip and offset 6.
     */
    private Pair<List<FeedItem>, Extra> processResponse(boolean refresh,
                                                        ListResponse<FeedItem> response) {
        List<FeedItem> feedItems = new ArrayList<>(response.data);
        List<FeedItem> followItems = new ArrayList<>();
        List<Long> readRoomIdList = new ArrayList<>();
        Iterator<FeedItem> iterator = feedItems.iterator();
        while (iterator.hasNext()) {
            FeedItem item = iterator.next();
            if (item.type == 1) {
                item.logPb = response.extra.logPb.toString();
                followItems.add(item);
                readRoomIdList.add(item.item.getId());
                iterator.remove();
            }
            if (item.type == 201) {
                item.logPb = response.extra.logPb.toString();
                if (item.item instanceof Room) {
                    ((Room) item.item).requestId = item.resId;
                    ((Room) item.item).logPb = item.logPb;
                }
            }
        }
        if (!Lists.isEmpty(readRoomIdList)) {
            roomStartManager.setReadRoomIdList(readRoomIdList);
        }

        Extra extra = response.extra;
        FlashRankStruct flashRankStruct = null;
        if (null != extra)
            flashRankStruct = extra.flashRankStruct;

        // A tip is wanted only when follow items exist and neither a flash nor a flame header is
        // added below.
        boolean needTip = !Lists.isEmpty(followItems);
        if (!Lists.isEmpty(feedItems) &&
                flashRankStruct != null && !Lists.isEmpty(flashRankStruct.userList)) {
            FeedItem item = new FeedItem();
            item.type = 20002;
            item.object = flashRankStruct;
            flashRankStruct.setReceivePopup(extra.getFlashReceivePopup());
            flashRankStruct.setFlashGetToast(extra.getFlashToast());
            feedItems.add(0, item);
            needTip = false;
        }

        // Inserted at index 0 after the flash header, so it ends up in front of it.
        if (!Lists.isEmpty(feedItems) && extra.getFlameInfoStruct() != null
                && !FlameGate.isFlameEntryAllClose()) {
            FeedItem item = new FeedItem();
            item.type = 10002;
            item.flameInfoStruct = extra.getFlameInfoStruct();
            feedItems.add(0, item);
            needTip = false;
        }

        // A showAnchorRemind of 1 appends a type-9003 item to the follow group.
        boolean showMsgImmediately = extra != null && extra.getShowAnchorRemind() == 1;
        List<FeedItem> markReadFollowItems = markReadItems(followItems, showMsgImmediately);
        if (!Lists.isEmpty(markReadFollowItems)) {
            FeedItemList feedItem = new FeedItemList(markReadFollowItems);
            feedItem.logPb = "follow_feed_pb";
            feedItem.resId = "";
            feedItem.type = 1003;
            feedItem.item = null;
            // findInsertIndex returns 0, and the diamond item is added at that same index after
            // the list item, so the diamond comes first and the list right after it.
            int index = findInsertIndex(feedItems);
            feedItems.add(index, feedItem);
            // Counts the follow items, e.g. 2 for two type-1 items; the extra fields are copied
            // only when extra exists.
            DiamondFeedItem diamondFeedItem = new DiamondFeedItem(Lists.isEmpty(followItems) ? 0
                    : followItems.size());
            if (extra != null) {
                diamondFeedItem.setDiamondCount(extra.diamondCount);
                diamondFeedItem.setSchema(extra.liveFeedSchema);
            }
            diamondFeedItem.type = 1002;
            diamondFeedItem.item = null;
            feedItems.add(index, diamondFeedItem);
        }
        // The tip's position depends on NEW_FOLLOW_TYPE. When it is not 1, the tip goes before the
        // first item of type 3, 2001 or 201; otherwise it goes before the first item of type 2. If
        // no item matches, the index reaches the list size and the tip is appended. For [diamond,
        // list, a(type 3)], the first branch gives index 2.
        if (needTip) {
            int index = 0;
            for (FeedItem item : feedItems) {
                if (SettingKeys2.NEW_FOLLOW_TYPE.getValue() != 1) {
                    if (item.type == 3 ||
                            item.type == 2001 ||
                            item.type == 201) {
                        break;
                    } else {
                        index++;
                    }
                } else {
                    if (item.type == 2) {
                        break;
                    }
                    index++;
                }
            }
            final FeedItem tipItem = new FeedItem();
            tipItem.type = 1005;
            feedItems.add(index, tipItem);
        }

        // banner 类型的信息流数据
        FeedBannerContainer bannerWrapper = extra == null ? null : extra.bannerContainer;
        // The banner is added last at index 0, so it leads the page ahead of every other inserted
        // item.
        if (!Lists.isEmpty(feedItems) && (bannerWrapper != null)
                && !Lists.isEmpty(bannerWrapper.getBannerList())) {
            FeedItem bannerFeedItem = new FeedItem();
            bannerFeedItem.type = 0;
            bannerFeedItem.banners = bannerWrapper.getBannerList();
            feedItems.add(0, bannerFeedItem);
        }

        handleNewItems(feedItems, refresh);
        // The offset counts the final list, synthetic items included: a refresh of 6 items sets it
        // to 6, and a following load-more of 10 makes it 16.
        if (refresh) {
            offset = feedItems.size();
        } else {
            offset = offset + feedItems.size();
        }
        return Pair.create(feedItems, response.extra);
    }

    /**
     * Always returns 0, so the follow group goes to the head of the list.
     */
    private int findInsertIndex(List<FeedItem> feedItems) {
        int index = 0;

        return index;
    }

    /**
     * Returns an empty list when there are no follow items, so processResponse inserts no group.
     * Otherwise it returns a copy of them, with the type-9003 item appended when
     * showMsgImmediately is set.
     */
    private List<FeedItem> markReadItems(List<FeedItem> followItem, boolean showMsgImmediately) {
        List<FeedItem> markReadItem = new ArrayList<>();
        if (!Lists.isEmpty(followItem)) {
            markReadItem.addAll(followItem);
            if (showMsgImmediately) {
                FeedItem tip = new FeedItem();
                tip.type = 9003;
                markReadItem.add(tip);
            }
        }
        return markReadItem;
    }

    /**
     * Shows the flash receive popup only when AppConfig2.IS_I18N is set and extra carries a popup.
     */
    private void showFlashPopup(List<FeedItem> items, Extra extra) {
        if (AppConfig2.IS_I18N) {
            if (null != extra && null != extra.getFlashReceivePopup()) {
                FollowFlashPopup followFlashPopup = new FollowFlashPopup();
                followFlashPopup.showFlashExtraPopUp(extra.getFlashReceivePopup());
            }
        }

    }

}
