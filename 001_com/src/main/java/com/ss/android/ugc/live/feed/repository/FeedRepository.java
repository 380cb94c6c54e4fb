package com.ss.android.ugc.live.feed.repository;

import android.arch.paging.PagedList;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.bytedance.common.utility.Lists;
import com.ss.android.agilelogger.ALog;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.cache.model.CacheChange;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.feed.monitor.RefreshType;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.model.banner.FeedBannerContainer;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.TopEntry;
import com.ss.android.ugc.core.model.flash.FlashRankStruct;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.KeyedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.click.LotteryEggTracker;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.ad.LastAdItemHelper;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.api.FeedQueryMap;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy;
import com.ss.android.ugc.live.feed.markread.model.MarkReadResult;
import com.ss.android.ugc.live.feed.model.FeedDataSource;
import com.ss.android.ugc.live.feed.model.FeedQueryResult;
import com.ss.android.ugc.live.feed.monitor.ApiCallBack;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.listener.FeedListener;
import com.ss.android.ugc.live.feed.strategy.FeedConfigHelper;
import com.ss.android.ugc.live.feed.symphony.FeedSymphony;
import com.ss.android.ugc.live.feed.util.FeedItemKt;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.tt.android.qualitystat.UserStat;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class FeedRepository extends BaseFeedRepository implements ApiCallBack, IFeedRepository {
    protected boolean recallRequested;
    protected final Lazy<FeedApi> feedApi;
    protected final Lazy<MarkUnReadApi> markUnReadApi;
    protected IFeedRepository.FeedListConfig feedParams;
    protected DiffStreamConfig diffStream;
    protected FeedSymphony symphonyConfig;
    protected FeedConfigHelper feedConfig;
    protected FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> feedListing;
    protected PublishSubject<Object> refreshSignal = PublishSubject.create();
    protected PublishSubject<String> loadMoreSubject = PublishSubject.create();
    protected PublishSubject<List<ImageModel>> coverSubject = PublishSubject.create();
    protected String reqFrom;
    protected PublishSubject<Pair<String, String>> reqFromSubject = PublishSubject.create();
    protected PublishSubject<String> enterFromSubject = PublishSubject.create();
    protected PublishSubject<TopEntry> topEntrySubject = PublishSubject.create();
    protected int markReadState = -1;
    protected final Set<FeedItem> unreadItems = Collections.synchronizedSet(new HashSet<>());
    protected final ExtraCache<FeedDataKey, Extra> extraCache;
    protected FeedDataManager dataManager2;
    protected final MarkReadStrategy markReadSupport;
    protected final ExtraCache<Long, Integer> readItemCache;
    protected final IUserCenter userCenter;
    protected MinorStatusManager statusProvider;
    protected IRecallService recallService;
    protected FeedPageLoader pageLoader;
    private KeyedPagingController pagedListBuilder;
    private LinkDataHelper linkFetcher;

    @Override
    public Observable<List<ImageModel>> covers() {
        return this.coverSubject;
    }

    @Override
    public FeedDataManager getDataManager() {
        return this.dataManager2;
    }

    public FeedDataManager getFeedDataManager() {
        return this.dataManager2;
    }

    public FeedPageLoader getLoadCallback() {
        return this.pageLoader;
    }

    public PublishSubject<TopEntry> getTopEntranceModel() {
        return this.topEntrySubject;
    }

    @Override
    public Observable<String> loadMoreCallBack() {
        return this.loadMoreSubject;
    }

    @Override
    public FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> query() {
        return this.feedListing;
    }

    @Override
    public PublishSubject<Object> waitRefresh() {
        return this.refreshSignal;
    }

    protected void handleNewItems(List<FeedItem> fetchedItems, boolean isFirst) {
        this.markReadItems(fetchedItems, isFirst);
        this.fetchLinkData(fetchedItems, isFirst);
    }

    protected FeedPageLoader.QueryMapHandler createQueryMapHandler() {
        return new FeedPageLoader.QueryMapHandler() {
            @Override
            public FeedQueryMap handleInitMap(FeedQueryMap queryMap, Map<String, String> extMap) {
                return queryMap;
            }

            @Override
            public FeedQueryMap handleAfterMap(FeedQueryMap queryMap, Map<String, String> extMap) {
                return queryMap;
            }
        };
    }

    public void clearMarkUnread() {
        this.unreadItems.clear();
    }

    @Override
    public Extra extra() {
        return this.extraCache.get(this.getFeedDataKey());
    }

    @Override
    public FeedDataSource getDetailFeedShareItem() {
        return this.feedListing == null ? null : this.feedListing.extra;
    }

    @Override
    public List<FeedItem> getFeedItems() {
        return this.cache.get(this.getFeedDataKey());
    }

    private boolean isMarkReadSupported() {
        if (this.markReadState == -1) {
            this.markReadState = this.markReadSupport.supportMarkRead(this.getFeedDataKey()) ? 1 : 0;
        }

        return this.markReadState > 0;
    }

    protected int getPageSize() {
        return this.feedParams != null && this.feedParams.pageSize() > 0 ? this.feedParams.pageSize() : 12;
    }

    protected int getPrefetchSize() {
        return this.feedParams != null && this.feedParams.prefetchSize() > 0 ? this.feedParams.prefetchSize() : 4;
    }

    @Override
    public FeedDataKey getFeedDataKey() {
        if (this.feedParams == null) {
            throw new IllegalStateException("not call init() or params be null");
        } else {
            return this.feedParams.getFeedDataKey();
        }
    }

    @Override
    public void clear() {
        this.cache.clear(this.getFeedDataKey());
        if (this.pagedListBuilder != null) {
            ALog.d("RxCacheDataSource", "lockCache: " + this.getFeedDataKey());
            this.pagedListBuilder.lockCache(true);
        }

        if (this.pageLoader != null) {
            this.pageLoader.clear();
        }

    }

    @Override
    public void onLeave() {
        String skipperState = "leave_app";
        if (this.feedMonitor.screenOn()) {
            skipperState = "skip";
        }

        this.feedMonitor.onFeedRefreshResponse(this.getFeedDataKey().getLabel(), 2, skipperState, 500L, TextUtils.equals(this.reqFrom, "enter_auto"), 0L, (String) null);
        this.feedMonitor.onFeedLoadmoreResponse(this.getFeedDataKey().getLabel(), 2, skipperState, 500L, 0L);
    }

    protected void loadRecallItems() {
        if (!this.recallRequested) {
            this.recallRequested = true;
            this.addDisposable(this.recallService.asyncRecallItem(6).subscribeOn(AndroidSchedulers.mainThread()).subscribe((recalledIds) -> {
                if (this.listing != null) {
                    FeedItem netItem = this.listing.find((FeedItem item) -> {
                        return item.type == 0;
                    });
                    if (netItem != null && !Lists.isEmpty(netItem.banners)) {
                        List<FeedBanner> feedBannerList = new ArrayList<>();
                        boolean recalledDeleted = false;

                        // keep only the banners that were not recalled
                        for (FeedBanner banner : netItem.banners) {
                            if (banner != null && recalledIds.contains(banner.getId())) {
                                recalledDeleted = true;
                                continue;
                            }
                            feedBannerList.add(banner);
                        }

                        if (Lists.isEmpty(feedBannerList)) {
                            this.listing.remove(netItem);
                        } else if (recalledDeleted) {
                            netItem.banners = feedBannerList;
                            this.listing.updateAdapterItem(this.listing.indexOf(netItem));
                        }
                    }
                }

            }, throwable -> {
            }));
        }
    }

    @Override
    public void init(IFeedRepository.FeedListConfig config) {
        this.feedParams = config;
    }

    @Override
    public int index(String id) {
        FeedItem item = this.getFeedItem(id);
        return this.cache.indexOf(this.getFeedDataKey(), item);
    }

    @Override
    public void markRead(FeedItem item) {
        if (this.isMarkReadSupported()) {
            this.unreadItems.remove(item);
        }

    }

    @Override
    public void update(String id) {
        if (this.listing != null) {
            int index = this.index(id);
            this.listing.updateAdapterItem(index);
        }

    }

    private void prefetchLandscapeAd(final FeedDataKey key) {
        this.addDisposable(Observable.just(1).observeOn(Schedulers.newThread()).subscribe((ignored) -> {
            if (this.dataManager2 != null) {
                SparseArray<String> adItems = this.dataManager2.getFeedLandscapeItems(key);
                if (adItems != null && adItems.size() > 0) {
                    List<FeedItem> feedItems = this.getFeedItems();
                    if (feedItems != null && !feedItems.isEmpty()) {
                        int itemSize = feedItems.size();
                        int prefetch = this.feedParams.prefetchSize();
                        if (prefetch > 0) {
                            boolean findAdNeedPreloadCoverize = false;

                            // look for a landscape ad within the last prefetch window
                            int adPosition;
                            for (adPosition = itemSize - 1; adPosition >= itemSize - 1 - prefetch; --adPosition) {
                                if (adPosition <= 0) {
                                    findAdNeedPreloadCoverize = true;
                                    break;
                                }

                                if (AdHelper.isLandscapeFeedAd(feedItems.get(adPosition))) {
                                    findAdNeedPreloadCoverize = true;
                                    break;
                                }
                            }

                            if (findAdNeedPreloadCoverize) {
                                this.loadAround2(adPosition);
                            }

                        }
                    }
                }
            }
        }, throwable -> {
        }));
    }

    private void reportUnread(FeedItem item) {
        if (item != null && item.item != null) {
            V3Utils.newEvent().put("event_page", this.getFeedDataKey().getLabel()).put("video_id", item.item.getId()).put("request_id", item.requestId()).submit("pm_feed_unread");
        }

    }

    @Override
    public List<FeedItem> getAllItemAfter(int adPos) {
        List<FeedItem> items = this.getFeedItems();
        return !Lists.isEmpty(items) && adPos >= 0 && adPos + 1 < items.size() ? items.subList(adPos + 1, items.size()) : new ArrayList<>();
    }

    @Override
    public void clearUnReadItem(int adPos) {
        List<FeedItem> items = this.getFeedItems();
        if (!Lists.isEmpty(items) && adPos >= 0 && adPos + 1 < items.size()) {
            List<FeedItem> unRead = items.subList(0, adPos + 1);
            List<FeedItem> read = items.subList(adPos + 1, items.size());
            if (this.listing != null) {
                this.cache.put(this.getFeedDataKey(), unRead);
                this.listing.update();
                this.unreadItems.addAll(read);
                this.markReadItems(Collections.emptyList(), true);
            }
        }
    }

    private void loadAround2(int adPos) {
        PagingListing<FeedItem> fullListing = this.getListing();
        if (fullListing != null) {
            Boolean _hasMore = (Boolean) fullListing.hasMore().getValue();
            if (_hasMore != null && _hasMore && fullListing.getPageList().getValue() != null && !((PagedList) fullListing.getPageList().getValue()).isEmpty()) {
                this.setReqFrom((String) null, "feed_loadmore");
                ((PagedList) fullListing.getPageList().getValue()).loadAround(adPos);
            }
        }
    }

    @Override
    public FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> feeds(String url) {
        ALog.d("RxCacheDataSource", "feeds: " + this.getFeedDataKey());
        this.pageLoader = new FeedPageLoader(url, this.feedApi, this.userCenter, this.dataManager2, this.reqFromSubject, this, this.enterFromSubject, this.loadMoreSubject, (items, isFirst) -> {
            this.handleNewItems(items, isFirst);
        }, this.diffStream, this.feedParams.getFeedDataKey(), this.coverSubject, this.symphonyConfig, this.feedConfig, this.statusProvider, this.createQueryMapHandler());
        this.pagedListBuilder = new KeyedPagingController<FeedDataKey, FeedItem>().loadMoreCallback(this.pageLoader).cacheKey(this.feedParams.getFeedDataKey()).cache(this.cache, this.extraCache).pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(this.getPageSize()).setInitialLoadSizeHint(this.getPageSize()).setPrefetchDistance(this.getPrefetchSize()).build());
        PagingListing<FeedItem> listing = this.pagedListBuilder.build();
        this.feedListing = new FeedQueryResult<>(listing, new FeedDataSource());
        this.listing = listing;
        listing.getRefreshStat().observeForever(_apiStatus -> {
            if (_apiStatus != null && _apiStatus.isSuccess() && this.refreshSignal != null) {
                this.refreshSignal.onNext(RxUtils.__);
            }

        });
        if (this.cache != null) {
            this.addDisposable(this.cache.observe(this.getFeedDataKey()).subscribe(_changed -> this.onCacheChanged(_changed), throwable -> {
            }));
        }

        this.loadRecallItems();
        return this.feedListing;
    }

    protected void onCacheChanged(CacheChange _changed) {
        if (_changed != null && _changed.getOp() == 1) {
            this.prefetchLandscapeAd(this.getFeedDataKey());
        }

    }

    @Override
    public void setReqFrom(String refresh, String loadMore) {
        this.reqFromSubject.onNext(new Pair<>(refresh, loadMore));
    }

    private void markReadItems(List<FeedItem> fetchedItems, boolean isFirst) {
        if (this.isMarkReadSupported()) {
            if (isFirst) {
                final List<FeedItem> unreadCopy = new ArrayList<>(this.unreadItems);
                Observable<MarkReadResult> markUnreadObservable = this.uploadUnread(this.feedParams.eventType(), unreadCopy);
                if (markUnreadObservable != null) {
                    this.addDisposable(markUnreadObservable.filter((result) -> result.isSuccess()).subscribe((result) -> {
                        this.unreadItems.removeAll(unreadCopy);

                        for (FeedItem unreadItem : unreadCopy) {
                            if (unreadItem != null && unreadItem.item != null && !AdHelper.isAd(unreadItem.item)) {
                                this.readItemCache.delete(unreadItem.item.getId());
                            }

                            this.reportUnread(unreadItem);
                        }

                    }, (e) -> {
                    }));
                }
            }

            this.unreadItems.addAll(fetchedItems);
        }

    }

    public void swapItem(int first, int second) {
        FeedDataKey codeKey = this.getFeedDataKey();
        if (codeKey != null && first >= 0 && second < this.cache.size(codeKey)) {
            FeedItem firstItem = this.cache.get(codeKey, first);
            FeedItem secondItem = this.cache.get(codeKey, second);
            this.cache.put(codeKey, first, secondItem);
            this.cache.put(codeKey, second, firstItem);
            if (this.listing != null) {
                this.listing.update();
            }
        }

    }

    private Observable<MarkReadResult> uploadUnread(String loc, List<FeedItem> unreadItems) {
        if (Lists.isEmpty(unreadItems)) {
            return null;
        } else {
            List<Long> mediaIds = new ArrayList<>();

            for (FeedItem unreadItem : unreadItems) {
                if (unreadItem != null && unreadItem.item instanceof Media && !AdHelper.isAd(unreadItem.item)) {
                    mediaIds.add(Long.valueOf(unreadItem.item.getId()));
                }
            }

            return Observable.just(0).subscribeOn(Schedulers.io()).flatMap((ignored) -> this.markUnReadApi.get().uploadUnReadMedia(loc, JsonUtils.toJSONString(mediaIds))).map((response) -> (MarkReadResult) response.data);
        }
    }

    protected void fetchLinkData(List<FeedItem> items, boolean isRefresh) {
        String label = this.getFeedDataKey().getLabel();
        String sourceType;
        if (!TextUtils.equals(label, "my_profile") && !TextUtils.equals(label, "other_profile")) {
            sourceType = "feed";
        } else {
            sourceType = "author";
        }
        this.addDisposable(this.linkFetcher.fetchLinkDatas(items, isRefresh, sourceType));
    }

    public FeedRepository(FeedDataManager feedDataManager2, Lazy<FeedApi> feedApi, Lazy<MarkUnReadApi> markUnReadApi, ExtraCache<FeedDataKey, Extra> extraCache, FeedItemCache<FeedDataKey, FeedItem> cache, MarkReadStrategy markReadSupport, ExtraCache<Long, Integer> readItemCache, IUserCenter userCenter, FeedVideoMonitor feedMonitor, DiffStreamConfig diffStream, FeedSymphony symphonyConfig, FeedConfigHelper feedConfig, MinorStatusManager statusProvider, IRecallService recallService, LinkDataHelper linkDataHelper) {
        super(feedDataManager2, feedMonitor, cache);
        this.dataManager2 = feedDataManager2;
        this.feedApi = feedApi;
        this.markUnReadApi = markUnReadApi;
        this.extraCache = extraCache;
        this.markReadSupport = markReadSupport;
        this.readItemCache = readItemCache;
        this.userCenter = userCenter;
        this.diffStream = diffStream;
        this.addDisposable(this.enterFromSubject.subscribe((enterFrom) -> {
            this.reqFrom = enterFrom;
        }, throwable -> {
        }));
        this.symphonyConfig = symphonyConfig;
        this.feedConfig = feedConfig;
        this.statusProvider = statusProvider;
        this.linkFetcher = linkDataHelper;
        this.recallService = recallService;
    }

    @Override
    public void apiSuccess(ApiType type, String reqFrom, Extra extra) {
        super.apiSuccess(type, reqFrom, extra);
        if (type == ApiType.REFRESH) {
            TopEntry topEntry;
            if (!this.statusProvider.currentStatusOpen()) {
                topEntry = new TopEntry(extra.entranceModel, extra.entranceModelList);
            } else {
                topEntry = new TopEntry(null, null);
            }

            this.topEntrySubject.onNext(topEntry);
        }

    }

    public static class FeedPageLoader implements ObservableLoader<FeedItem> {
        private int lastItemCount;
        private int offset;
        private Lazy<FeedApi> feedApi;
        private IUserCenter userCenter;
        private String url;
        private ItemListener itemListener;
        private FeedDataManager dataManager;
        private DiffStreamConfig diffStream;
        private FeedSymphony symphonyConfig;
        private FeedConfigHelper feedConfig;
        private AudioManager audioManager;
        private FeedDataKey feedDataKey;
        PublishSubject<String> refreshReqSubject;
        PublishSubject<String> loadMoreReqSubject;
        private ApiCallBack apiCallBack;
        private String refreshReqFrom = "enter_auto";
        private String loadMoreReqFrom = "feed_loadmore";
        private FeedListener feedSpanService;
        private MinorStatusManager statusProvider;
        private QueryMapHandler queryMapHandler;
        private int hasAwemeItems;
        private PublishSubject<List<ImageModel>> coverSubject;
        private final CompositeDisposable disposables = new CompositeDisposable();

        protected String getCustomCityName() {
            return null;
        }

        protected String getCustomCityCode() {
            return null;
        }

        protected final void addDisposable(Disposable disposable) {
            this.disposables.add(disposable);
        }

        public void clear() {
            this.disposables.clear();
        }

        private Integer getDiffStreamValue() {
            Integer diffStreamValue = null;
            if (this.diffStream != null) {
                int value = this.diffStream.diffStreamParams(this.feedDataKey);
                if (value > 0) {
                    diffStreamValue = Integer.valueOf(value);
                }
            }

            return diffStreamValue;
        }

        private int getAudioVolumePercent() {
            int percent = 0;
            if (this.audioManager != null) {
                int current = this.audioManager.getStreamVolume(3);
                int max = this.audioManager.getStreamMaxVolume(3);
                boolean isAudioMuted = this.audioManager.getRingerMode() == 0;
                if (!isAudioMuted) {
                    percent = current * 100 / max;
                }
            }

            return percent;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private void fillRoomLogPb(FeedItem resp) {
            if (resp != null && (resp.type == 1 || resp.type == 201)) {
                Room room = (Room) resp.item;
                room.logPb = resp.logPb;
                if (room.owner != null) {
                    room.owner.setLogPb(resp.logPb);
                }

                room.requestId = resp.resId;
            }

        }

        protected void addFlashRankItem(ListResponse resp, List<FeedItem> data) {
            Extra extra = resp.extra;
            if (extra != null) {
                FlashRankStruct flashRankStruct = extra.flashRankStruct;
                if (!Lists.isEmpty(data) && flashRankStruct != null && !Lists.isEmpty(flashRankStruct.userList)) {
                    FeedItem flashRankItem = new FeedItem();
                    flashRankItem.type = 20003;
                    flashRankItem.object = flashRankStruct;
                    data.add(0, flashRankItem);
                }

            }
        }

        @Override
        public Observable<Pair<List<FeedItem>, Extra>> createObservable(final boolean isFirst, final Long maxTime, final int count) {
            Observable.just(1).delay(3000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((ignored) -> {
                this.dataManager.onFeedEnd();
            }, (throwable) -> {
            });
            String hbInfo = this.symphonyConfig != null ? this.symphonyConfig.getHBInfo() : null;
            String gAid = this.symphonyConfig != null ? this.symphonyConfig.getGaid() : null;
            String adUserAgent = this.symphonyConfig != null ? this.symphonyConfig.getAdUserAgent() : null;
            int relatedSearchStrategy = 0;
            if (this.feedConfig != null) {
                relatedSearchStrategy = this.feedConfig.getSearchRelatedStrategy();
            }

            Observable<ListResponse<FeedItem>> feedObservable;
            if (isFirst) {
                GraphProvider.combinationGraph().provideFeedDataLoadMonitor().onRefreshTouchUp(this.feedDataKey, RefreshType.CLICK, false);
                GraphProvider.combinationGraph().provideFeedDataLoadMonitor().onRefreshRequestStart(this.feedDataKey);
                if (this.feedSpanService != null) {
                    this.feedSpanService.resetFeedSpanDiff(this.feedDataKey);
                }

                this.dataManager.resetSymphonyItems(this.feedDataKey);
                this.apiCallBack.apiStart(ApiType.REFRESH, this.refreshReqFrom);
                FeedQueryMap queryMap = FeedQueryMap.withCount(count).minTime(0L).offset(0L).reqFrom(this.refreshReqFrom).diffStream(this.getDiffStreamValue()).hbInfo(hbInfo).gAid(gAid).feedRelateSearch(relatedSearchStrategy).adUserAgent(adUserAgent).minorControlStatus(this.statusProvider.currentStatusOpen() ? 1 : 0).lastAdItems(LastAdItemHelper.getInfo(1)).customCityName(this.getCustomCityName()).customCityCode(this.getCustomCityCode()).nSkipped(LotteryEggTracker.INSTANCE.getSkippedItemCount()).nViewed(LotteryEggTracker.INSTANCE.getViewedItemCount()).add("audio_value", this.getAudioVolumePercent()).secsVideoWatching(LotteryEggTracker.INSTANCE.getSecsVideoWatched());
                if (this.queryMapHandler != null) {
                    Map<String, String> extMap = new HashMap<>();
                    extMap.put("feed_query_req_from", this.refreshReqFrom);
                    queryMap = this.queryMapHandler.handleInitMap(queryMap, extMap);
                }

                feedObservable = this.feedApi.get().feedInitial(this.url, queryMap);
                this.refreshReqSubject.onNext(this.refreshReqFrom);
            } else {
                GraphProvider.combinationGraph().provideFeedDataLoadMonitor().onLoadMoreRequestStart(this.feedDataKey);
                int spanDiff = 0;
                if (this.feedSpanService != null) {
                    spanDiff = this.feedSpanService.getFeedSpanDiff(this.feedDataKey);
                    this.feedSpanService.onLoadMore(spanDiff);
                }

                this.apiCallBack.apiStart(ApiType.LOAD_MORE, this.loadMoreReqFrom);
                FeedQueryMap queryMap = FeedQueryMap.withCount(count).maxTime(maxTime.longValue()).offset(this.offset > 0 ? (long) this.offset : (long) this.lastItemCount).reqFrom(this.loadMoreReqFrom).diffStream(this.getDiffStreamValue()).hbInfo(hbInfo).gAid(gAid).adUserAgent(adUserAgent).feedVideoGap(spanDiff).minorControlStatus(this.statusProvider.currentStatusOpen() ? 1 : 0).lastAdItems(LastAdItemHelper.getInfo(1)).customCityName(this.getCustomCityName()).customCityCode(this.getCustomCityCode()).nSkipped(LotteryEggTracker.INSTANCE.getSkippedItemCount()).nViewed(LotteryEggTracker.INSTANCE.getViewedItemCount()).hasAwemeItems(this.hasAwemeItems).add("audio_value", this.getAudioVolumePercent()).secsVideoWatching(LotteryEggTracker.INSTANCE.getSecsVideoWatched());
                if (this.queryMapHandler != null) {
                    Map<String, String> extMap = new HashMap<>();
                    extMap.put("feed_query_req_from", this.loadMoreReqFrom);
                    queryMap = this.queryMapHandler.handleAfterMap(queryMap, extMap);
                }

                feedObservable = this.feedApi.get().feedAfter(this.url, queryMap);
                this.refreshReqSubject.onNext(this.loadMoreReqFrom);
                this.loadMoreReqSubject.onNext(this.loadMoreReqFrom);
            }

            return feedObservable.doOnNext((resp) -> {
                if (isFirst) {
                    GraphProvider.combinationGraph().provideFeedDataLoadMonitor().onRefreshResponse(this.feedDataKey, resp);
                } else {
                    GraphProvider.combinationGraph().provideFeedDataLoadMonitor().onLoadMoreResponse(this.feedDataKey, resp);
                }

            }).map((resp) -> {
                LastAdItemHelper.refresh(1, resp);
                if (resp.data.isEmpty()) {
                    UserStat.reportError(HotsoonUserScene.Feed.API, "Reaction", false, (String) null, (Throwable) null);
                }

                List<FeedItem> result = new ArrayList<>(resp.data);
                Extra extra = resp.extra;
                FeedBannerContainer bannerContainer = null;
                if (extra != null) {
                    bannerContainer = extra.bannerContainer;
                }

                if (bannerContainer != null && !Lists.isEmpty(bannerContainer.getBannerList())) {
                    FeedItem bannerItem = new FeedItem();
                    bannerItem.type = 0;
                    bannerItem.banners = bannerContainer.getBannerList();
                    result.add(0, bannerItem);
                }

                // draw_banner items are not expected in the feed
                Iterator<FeedItem> iterator = result.iterator();

                while (iterator.hasNext()) {
                    FeedItem item = iterator.next();
                    if (item != null && item.type == 7) {
                        iterator.remove();
                        ALogWrapper.e("FeedFilter", "Unexcepted Item [draw_banner] appears in feed");
                    }
                }

                if (extra != null) {
                    this.offset = extra.getOffset();
                    this.hasAwemeItems = extra.hasAwemeItems;
                }

                FeedItem nearbyItem;
                if (extra != null && extra.nearbyUser != null && !extra.nearbyUser.isEmpty()) {
                    nearbyItem = new FeedItem();
                    nearbyItem.type = 9011;
                    nearbyItem.images = extra.nearbyUser;
                    result.add(0, nearbyItem);
                }

                if (this.itemListener != null) {
                    this.itemListener.onItemGet(result, isFirst);
                }

                this.dataManager.onItemFilter(this.url, result, extra, isFirst);
                if (isFirst) {
                    this.lastItemCount = result.size();
                } else {
                    this.lastItemCount = this.lastItemCount + result.size();
                }

                this.addFlashRankItem(resp, result);

                this.apiCallBack.apiSuccess(isFirst ? ApiType.REFRESH : ApiType.LOAD_MORE, isFirst ? this.refreshReqFrom : this.loadMoreReqFrom, extra);
                return Pair.create(result, resp.extra);
            }).doOnNext((pair) -> {
                (new Handler(Looper.getMainLooper())).post(() -> {
                    this.dataManager.onFeedEnd();
                });
            }).doOnNext((pair) -> {
                if (pair != null && !Lists.isEmpty((List) pair.first)) {
                    for (FeedItem item : pair.first) {
                        if (item.item != null && item.item.author() != null) {
                            this.userCenter.cache(item.item.author());
                        }

                        if (((Extra) pair.second).logPb != null) {
                            item.logPb = ((Extra) pair.second).logPb.toString();
                        }

                        this.fillRoomLogPb(item);
                    }

                }
            }).doOnNext((pair) -> {
                if (pair != null && !Lists.isEmpty((List) pair.first)) {
                    List<ImageModel> normalCoverImageModels = new ArrayList<>();
                    float coverScale = 0.0F;
                    Extra extra = (Extra) pair.second;
                    if (!AppConfig2.IS_I18N && extra != null && extra.getNormalCellHeight() > 0 && extra.getNormalCellWidth() > 0) {
                        coverScale = (float) extra.getNormalCellHeight() * 1.0F / (float) extra.getNormalCellWidth();
                    }

                    for (FeedItem item : pair.first) {
                        if (item != null && item.item != null) {
                            ImageModel imageModel = FeedItemKt.getCover(item);
                            if (imageModel != null) {
                                normalCoverImageModels.add(imageModel);
                            }

                            item.item.setNormalCoverScale(coverScale);
                        }
                    }

                    this.coverSubject.onNext(normalCoverImageModels);
                }
            }).doOnError((throwable) -> {
                this.apiCallBack.apiError(isFirst ? ApiType.REFRESH : ApiType.LOAD_MORE, isFirst ? this.refreshReqFrom : this.loadMoreReqFrom, throwable);
            });
        }

        FeedPageLoader(String url, Lazy<FeedApi> feedApi, IUserCenter userCenter, FeedDataManager dataManager, PublishSubject<Pair<String, String>> reqFromSubject, ApiCallBack apiCallBack, PublishSubject<String> refreshReqSubject, PublishSubject<String> loadMoreReqSubject, ItemListener itemListener, DiffStreamConfig diffStream, FeedDataKey feedDataKey, PublishSubject<List<ImageModel>> coverSubject, FeedSymphony symphonyConfig, FeedConfigHelper feedConfig, MinorStatusManager statusProvider, QueryMapHandler queryMapHandler) {
            this.url = url;
            this.feedApi = feedApi;
            this.itemListener = itemListener;
            this.dataManager = dataManager;
            this.userCenter = userCenter;
            this.diffStream = diffStream;
            this.feedDataKey = feedDataKey;
            this.refreshReqSubject = refreshReqSubject;
            this.apiCallBack = apiCallBack;
            this.loadMoreReqSubject = loadMoreReqSubject;
            this.statusProvider = statusProvider;
            this.addDisposable(reqFromSubject.subscribe((pair) -> {
                if (pair.first != null) {
                    this.refreshReqFrom = (String) pair.first;
                }

                if (pair.second != null) {
                    this.loadMoreReqFrom = (String) pair.second;
                }

            }, throwable -> {
            }));
            this.coverSubject = coverSubject;
            this.symphonyConfig = symphonyConfig;
            this.feedConfig = feedConfig;
            this.feedSpanService = dataManager.getFeedSpanService();
            this.queryMapHandler = queryMapHandler;
            this.audioManager = (AudioManager) GraphProvider.combinationGraph().context().getSystemService("audio");
        }

        public interface QueryMapHandler {
            FeedQueryMap handleInitMap(FeedQueryMap queryMap, Map<String, String> extMap);

            FeedQueryMap handleAfterMap(FeedQueryMap queryMap, Map<String, String> extMap);
        }

        public interface ItemListener {
            void onItemGet(List<FeedItem> items, boolean isRefresh);
        }
    }
}
