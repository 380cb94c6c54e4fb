/*
 * Serves a paged group-space feed. feeds(url) builds a keyed paging controller whose loader,
 * GroupFeedLoadCallback, fetches pages from GroupSpaceApi by cursor and stores them in the shared
 * item cache under the configured FeedDataKey. init() must run before feeds() or any cache access,
 * because the key and page sizes come from the config. The repository and the loader talk through
 * PublishSubjects: setReqFrom pushes request sources into the loader, and the loader pushes
 * request sources (kept in refreshReason), load-more signals and cover images back out. Each page
 * is decorated in turn with banners, log data, cached authors and cover scale before it reaches
 * the list.
 */
package com.ss.android.ugc.live.flame.group.repository;

import android.arch.paging.PagedList;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.KeyedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.listener.FeedListener;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy;
import com.ss.android.ugc.live.feed.model.FeedDataSource;
import com.ss.android.ugc.live.feed.model.FeedQueryResult;
import com.ss.android.ugc.live.feed.monitor.ApiCallBack;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.strategy.FeedConfigHelper;
import com.ss.android.ugc.live.feed.symphony.FeedSymphony;
import com.ss.android.ugc.live.flame.group.model.SpaceItem;
import com.ss.android.ugc.live.flame.group.model.SpaceResponse;
import com.ss.android.ugc.live.flame.group.api.GroupSpaceApi;
import com.ss.android.ugc.live.live.model.Room;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupFeedRepository extends BaseFeedRepository implements ApiCallBack, IFeedRepository{

    /**
     * Lazy, so the API instance is only obtained when createObservable first calls get().
     */
    protected final Lazy<GroupSpaceApi> groupSpaceApi;
    protected final Lazy<MarkUnReadApi> markUnReadApi;
    /**
     * Last request source emitted by the loader on refreshReasonSubject. The loader emits both
     * refresh and load-more sources there, so this holds whichever came last; onLeave compares it
     * with enter_auto.
     */
    private String refreshReason;
    //触发请求的来源，默认为 enter_auto
    protected int position = -1;

    /**
     * Replaced by each feeds() call; clear() disposes its request-source subscription but keeps
     * the reference.
     */
    private GroupFeedLoadCallback loadCallback;
    protected final ExtraCache<FeedDataKey, Extra> extraCache;

    protected final MarkReadStrategy markReadHelper;
    protected final ExtraCache<Long, Integer> positionCache;
    protected FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> queryResult;
    protected final IUserCenter userCenter;
    private DiffStreamConfig diffStream;
    protected FeedDataManager dataManager3;
    /**
     * Receives RxUtils.SIGNAL each time the listing built in feeds() reports a successful refresh.
     */
    protected PublishSubject<Object> refreshSubject = PublishSubject.create();
    protected PublishSubject<String> loadMoreSubject = PublishSubject.create();
    protected PublishSubject<List<ImageModel>> coversSubject = PublishSubject.create();
    /**
     * Pairs of (refresh source, load-more source) from setReqFrom, read by the current loader.
     */
    protected PublishSubject<Pair<String, String>> reqFromSubject = PublishSubject.create();
    protected PublishSubject<String> refreshReasonSubject = PublishSubject.create();
    protected IFeedRepository.FeedListConfig config;
    protected final Set<FeedItem> feedItemSet = Collections.synchronizedSet(new HashSet<>());

    @Override
    public PublishSubject<Object> waitRefresh() {
        return refreshSubject;
    }

    @Override
    public Observable<String> loadMoreCallBack() {
        return loadMoreSubject;
    }

    @Override
    public FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> query() {
        return queryResult;
    }


    @Override
    public Observable<List<ImageModel>> covers() {
        return coversSubject;
    }

    @Override
    public FeedDataManager getDataManager() {
        return dataManager3;
    }

    public FeedDataManager getFeedDataManager() {
        return dataManager3;
    }

    public GroupFeedLoadCallback getLoadCallback() {
        return loadCallback;
    }

    @Override
    public void init(IFeedRepository.FeedListConfig config) {
        this.config = config;
    }

    @Override
    public Extra extra(){
        // Keyed by the configured feed key, so this throws IllegalStateException if init() has not
        // run.
        return extraCache.get(getFeedDataKey());
    }

    @Override
    public FeedDataSource getDetailFeedShareItem() {
        return queryResult == null ? null : queryResult.extra;
    }

    @Override
    public List<FeedItem> getFeedItems() {
        // Returns the cached list for the current key; like every key lookup here, it fails if
        // init() was not called.
        return cache.get(getFeedDataKey());
    }

    @Override
    public List<FeedItem> getAllItemAfter(int position) {
        return null;
    }

    protected int getPageSize(){
        // Falls back to 12 when there is no config or the configured size is not positive. feeds()
        // uses this value for both the page size and the initial load hint.
        return this.config != null && this.config.pageSize() > 0 ? this.config.pageSize() : 12;
    }

    protected int getPrefetchSize(){
        // Defaults to 4, so the paged list asks for the next page once it is within 4 items of the
        // loaded end.
        return this.config != null && this.config.prefetchSize() > 0 ? this.config.prefetchSize() : 4;
    }

    @Override
    public void markRead(FeedItem item) {

    }

    @Override
    public void clearUnReadItem(int position) {

    }

    /**
     * 清除一些数据
     */
    @Override
    public void clear() {
        // Drops this key's cached items first, then stops the loader from reacting to setReqFrom.
        cache.clear(getFeedDataKey());
        if(loadCallback != null){
            loadCallback.clear();
        }
    }

    @Override
    public FeedDataKey getFeedDataKey() {
        // Every cache lookup goes through here, so using the repository before init() fails at
        // once instead of reading a null key.
        if (config == null) {
            throw new IllegalStateException("not call init() or params be null");
        }

        return config.getFeedDataKey();
    }

    @Override
    public void onLeave() {
        String status;
        // Screen off means the user left the app; otherwise the pending requests are reported as
        // skipped.
        if (!feedMonitor.screenOn()) {
            status = "leave_app";
        } else {
            status = "skip";
        }
        // Both pending requests are reported with the same fixed arguments. The only varying flag
        // is true when the last request source was enter_auto.
        feedMonitor.onFeedRefreshResponse(getFeedDataKey().getLabel(), 2, status, 500L, TextUtils.equals(refreshReason, "enter_auto"), 0L, null);
        feedMonitor.onFeedLoadmoreResponse(getFeedDataKey().getLabel(), 2, status, 500L, 0L);
    }

    @Override
    public int index(String id) {
        // Finds the item by id, then its position in this key's cached list.
        FeedItem feedItem = getFeedItem(id);
        return cache.indexOf(getFeedDataKey(), feedItem);
    }

    @Override
    public void update(String id) {
        // Does nothing until feeds() has created the listing.
        if(listing != null ){
            int indexOfFeed = index(id);
            listing.updateAdapterItem(indexOfFeed);
        }
    }

    @Override
    public FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> feeds(String url) {
        // Argument order matters: refreshReasonSubject becomes the loader's refresh channel, and
        // null leaves its item listener unset.
        loadCallback = new GroupFeedLoadCallback(url, groupSpaceApi, userCenter, dataManager3, reqFromSubject, this, refreshReasonSubject,
                loadMoreSubject, null, diffStream, config.getFeedDataKey(), coversSubject, symphonyManager, feedDataHelper);
        // Placeholders are off, so the list only holds loaded items and grows page by page.
        PagingListing<FeedItem> listing = new KeyedPagingController<FeedItem>()
                .loadMoreCallback(loadCallback).cacheKey(config.getFeedDataKey())
                .cache(cache, extraCache)
                .pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false)
                        .setPageSize(this.getPageSize())
                        .setInitialLoadSizeHint(this.getPageSize())
                        .setPrefetchDistance(this.getPrefetchSize()).build())
                .build();

        queryResult = new FeedQueryResult<>(listing, new FeedDataSource());
        this.listing = listing;
        // observeForever has no lifecycle owner, so this observer stays attached to the listing.
        // Each feeds() call attaches another observer to its new listing.
        listing.getRefreshStat().observeForever(stat -> {
            if(stat != null && stat.isSuccess() && refreshSubject != null){
                refreshSubject.onNext(RxUtils.SIGNAL);
            }
        });

        return queryResult;
    }

    @Override
    public void setReqFrom(String s, String s1) {
        // Delivered only to a loader that already exists. A PublishSubject does not replay, so a
        // call made before feeds() is lost.
        reqFromSubject.onNext(Pair.create(s, s1));
    }

    public void swapItem(int swapFrom, int swapTo) {
        FeedDataKey feedDataKey = getFeedDataKey();
        // Rejects a negative source or a target past the end. For example, with 5 cached items,
        // swapItem(1, 5) returns without changing anything.
        if (feedDataKey == null ||swapFrom < 0 || swapTo >= cache.size(feedDataKey)) {
            return;
        }
        FeedItem feedFrom = cache.get(feedDataKey, swapFrom);
        FeedItem feedTo = cache.get(feedDataKey, swapTo);
        cache.put(feedDataKey, swapFrom, feedTo);
        cache.put(feedDataKey, swapTo, feedFrom);
        if (listing != null) {
            // Tells the listing to redraw so the swapped positions show.
            listing.update();
        }
    }

    private FeedSymphony symphonyManager;
    private FeedConfigHelper feedDataHelper;

    public GroupFeedRepository(
            FeedDataManager dataManager,
            Lazy<GroupSpaceApi> groupSpaceApi,
            Lazy<MarkUnReadApi> markUnReadApi,
            ExtraCache<FeedDataKey, Extra> extraCache,
            FeedItemCache<FeedDataKey, FeedItem> cache,
            MarkReadStrategy markReadHelper,
            ExtraCache<Long, Integer> positionCache,
            IUserCenter userCenter,
            FeedVideoMonitor feedVideoMonitor,
            DiffStreamConfig diffStreamConfig,
            FeedSymphony symphonyManager,
            FeedConfigHelper feedDataHelper) {
        // The base class also gets the data manager; this class and its loader use the copy kept
        // in dataManager3.
        super(dataManager, feedVideoMonitor, cache);
        this.dataManager3 = dataManager;
        this.groupSpaceApi = groupSpaceApi;
        this.markUnReadApi = markUnReadApi;
        this.extraCache = extraCache;
        this.markReadHelper = markReadHelper;
        this.positionCache = positionCache;
        this.userCenter = userCenter;
        this.diffStream = diffStreamConfig;
        // Keeps refreshReason in step with each source the loader emits; errors on that stream are
        // ignored.
        addDisposable(refreshReasonSubject.subscribe(s -> this.refreshReason = s, NoOpConsumer.INSTANCE));
        this.symphonyManager = symphonyManager;
        this.feedDataHelper = feedDataHelper;
    }

    /**
     * Loads one page per call from the group-space API and carries the server cursor between
     * calls. It reports start, success and error of each request to the ApiCallBack.
     */
    public static class GroupFeedLoadCallback implements ObservableLoader<FeedItem>{

        /**
         * Item count after the latest page: reset to the page size on refresh and added to on
         * load-more.
         */
        private int loadedCount;
        /**
         * maxCursor from the last response. A refresh sets it to 0 so paging starts over.
         */
        private long cursor;

        /**
         * Sources reported with each request; setReqFrom can replace either one.
         */
        private String refreshFrom = "enter_auto";
        private String loadMoreFrom = "feed_loadmore";
        private ApiCallBack apiCallBack;
        private final CompositeDisposable disposables = new CompositeDisposable();
        private String url;
        private Lazy<GroupSpaceApi> groupSpaceApi;
        private ItemGetListener itemListener;

        private FeedDataManager dataManager;
        private IUserCenter userCenter;
        private PublishSubject<List<ImageModel>> coversSubject;
        private FeedDataKey feedDataKey;
        private FeedConfigHelper feedDataHelper;
        private FeedListener feedSpanService;
        private FeedSymphony symphonyManager;
        private DiffStreamConfig diffStream;
        PublishSubject<String> refreshSubject;
        PublishSubject<String> loadMoreSubject;


        /**
         * Disposes the request-source subscription, so later setReqFrom calls no longer change
         * refreshFrom or loadMoreFrom.
         */
        public void clear() {
            disposables.clear();
        }

        interface ItemGetListener {
            void onItemGet(List<FeedItem> items,boolean newest);
        }

        public void setUrl(String url){
            this.url = url;
        }

        private void applyLogPb(FeedItem feedItem) {
            // Only type 1 items are cast to Room. The room and its owner get the item's log data,
            // and the room gets the item's request id.
            if (feedItem != null && feedItem.type == 1) {
                Room room = ((Room) feedItem.item);
                room.logPb = feedItem.logPb;
                if (room.owner != null) {
                    room.owner.setLogPb(feedItem.logPb);
                }
                room.requestId = feedItem.resId;
            }
        }

        protected final void addDisposable(Disposable disposable) {
            disposables.add(disposable);
        }


        @Override
        public Observable<Pair<List<FeedItem>, Extra>> createObservable(boolean isRefresh, Long lastItemId,int size) {

            Observable<SpaceResponse> observable;

            // A refresh resets the span diff, the cursor and the symphony items before building
            // the request, so it always asks from cursor 0.
            if(isRefresh){
                if (feedSpanService != null) { feedSpanService.resetFeedSpanDiff(feedDataKey);}
                cursor = 0;
                dataManager.resetSymphonyItems(feedDataKey);
                apiCallBack.apiStart(ApiCallBack.ApiType.REFRESH,refreshFrom);
                observable = groupSpaceApi.get().feedAfter(url, cursor, size);
                // Emitted after the request is built, so the repository's refreshReason names this
                // request.
                refreshSubject.onNext(refreshFrom);
            } else {
                // Load-more keeps the cursor left by the previous response. It emits its source on
                // both the reason and load-more subjects.
                if (feedSpanService != null) {
                    int feedSpanDiff = feedSpanService.getFeedSpanDiff(feedDataKey);
                    feedSpanService.onLoadMore(feedSpanDiff);
                }
                apiCallBack.apiStart(ApiCallBack.ApiType.LOAD_MORE,loadMoreFrom);
                observable = groupSpaceApi.get().feedAfter(url, cursor, size);
                refreshSubject.onNext(loadMoreFrom);
                loadMoreSubject.onNext(loadMoreFrom);
            }
            return observable.map(response -> {
                SpaceItem spaceItem = response.getData();
                List<FeedItem> originalItems = spaceItem.getData();

                // Copies the server list, so a banner wrapper can be inserted without changing the
                // response's own list.
                List<FeedItem> items = new ArrayList<>(originalItems);
                List<FeedBanner> banners = spaceItem.getBanners();
                Extra curExtra = response.getExtra();
                // Saved from this response, so the next load-more continues after this page.
                cursor = curExtra.maxCursor;

                // Banners are added in front only on refresh. For example, 10 items plus banners
                // give 11 entries, with the type 0 wrapper at index 0.
                if(isRefresh && !Lists.isEmpty(banners)){
                    FeedItem bannerWrapper = new FeedItem();
                    bannerWrapper.type = 0;
                    bannerWrapper.banners = banners;
                    items.add(0, bannerWrapper);
                }

                if(itemListener != null){
                    itemListener.onItemGet(items,isRefresh);
                }

                // Counts are taken after onItemFilter, so they reflect whatever it leaves in the
                // list, banner wrapper included.
                dataManager.onItemFilter(url,items,curExtra,isRefresh);
                if(isRefresh){
                    loadedCount = items.size();
                }else{
                    loadedCount+=items.size();
                }
                apiCallBack.apiSuccess(isRefresh ? ApiType.REFRESH : ApiType.LOAD_MORE,isRefresh ? refreshFrom : loadMoreFrom, curExtra);
                return Pair.create(items,response.getExtra());

            }).doOnNext(response->new Handler(Looper.getMainLooper()).post(()->{
                dataManager.onFeedEnd();
            }))
                    .doOnNext(pair -> {
                        // Empty pages are skipped. Otherwise every item's author is cached, the
                        // page's log data is copied onto the item, and rooms get it through
                        // applyLogPb.
                        if(pair ==null || Lists.isEmpty(pair.first)){
                            return;
                        }
                        for (FeedItem result : pair.first) {
                            if(result.item != null && result.item.author() != null){
                                userCenter.cache(result.item.author());
                            }
                            if (pair.second.logPb != null) {
                                result.logPb = pair.second.logPb.toString();
                            }
                            applyLogPb(result);
                        }
                    }).doOnNext(response->{
                if (response == null || Lists.isEmpty(response.first)) {
                    return;
                }
                List<ImageModel> covers = new ArrayList<>();
                Extra extra = response.second;
                // Scale is the normal cell's height over its width; for example, 1280 by 720 gives
                // about 1.78. It is 0 for international builds or when either size is missing or
                // zero.
                float scale = !AppConfig2.IS_I18N && extra != null && extra.getNormalCellHeight() > 0 && extra.getNormalCellWidth() > 0 ? 1.0f * extra.getNormalCellHeight() / extra.getNormalCellWidth() : 0;
                for (FeedItem e : response.first) {
                    if (e != null && e.item != null) {
                        if (e.item instanceof IPlayable && ((IPlayable) e.item).getVideoModel() != null && ((IPlayable) e.item).getVideoModel().getCoverModel() != null) {
                            covers.add(((IPlayable) (e.item)).getVideoModel().getCoverModel());
                        }
                        // The scale is set on every non-null item, including items that are not
                        // playable.
                        e.item.setNormalCoverScale(scale);
                    }
                }
                // Emits even an empty list when no item has a cover model.
                coversSubject.onNext(covers);
            }).doOnNext(response -> {
                feedSpanService.onFeedEnd(feedDataKey, response.first);
            }).doOnError(error-> apiCallBack.apiError(isRefresh ? ApiType.REFRESH : ApiType.LOAD_MORE,isRefresh ? refreshFrom : loadMoreFrom,error));
        }

        GroupFeedLoadCallback(
                String url,
                Lazy<GroupSpaceApi> groupSpaceApi,
                IUserCenter userCenter,
                FeedDataManager dataManager,
                PublishSubject<Pair<String, String>> reqFromSubject, ApiCallBack callBack,
                PublishSubject<String> refreshSubject,
                PublishSubject<String> loadMoreSubject, ItemGetListener itemListener,
                DiffStreamConfig diffStreamConfig, FeedDataKey feedDataKey,
                PublishSubject<List<ImageModel>> coversSubject,
                FeedSymphony symphonyManager,
                FeedConfigHelper feedDataHelper) {
            this.url = url;
            this.groupSpaceApi = groupSpaceApi;
            this.itemListener = itemListener;
            this.dataManager=dataManager;
            this.userCenter = userCenter;
            this.diffStream=diffStreamConfig;
            this.feedDataKey=feedDataKey;
            this.refreshSubject=refreshSubject;
            this.apiCallBack=callBack;
            this.loadMoreSubject=loadMoreSubject;
            // Each non-null half of a setReqFrom pair replaces the current source, and a null half
            // keeps it.
            addDisposable(reqFromSubject.subscribe(fromPair -> {
                if (fromPair.first != null) {
                    this.refreshFrom = fromPair.first;
                }
                if (fromPair.second != null) {
                    this.loadMoreFrom = fromPair.second;
                }
            }, NoOpErrorConsumer.INSTANCE));
            this.coversSubject = coversSubject;
            this.symphonyManager = symphonyManager;
            this.feedDataHelper = feedDataHelper;
            // The span service is read from the data manager once, at construction.
            this.feedSpanService = dataManager.getFeedSpanService();
        }
    }
}
