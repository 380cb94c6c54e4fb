/*
 * Backs the detail pager: decides where its items come from, tracks the page on screen, and writes
 * changes back to the feed the user came from. start() stores the opened key and calls
 * loadInternal, which picks one source by data key and repository type: a fixed list, a single
 * built item, a profile repository, a follow or diff-stream repository, or the raw paging feed.
 * Results go out through itemListLive (the first items shown), listingLive (the paging listing)
 * and detailPos (the start index), and the constructor keeps pagedLive in step with the newest
 * listing. As the user swipes, setCurItem puts the item seen in detail back into the raw feed and,
 * on other users' profile feeds, asks for ads and inserts them after the divider item. onRender
 * reports first-frame timing once per view model.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.paging.PagedList;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.bytedance.common.utility.Lists;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.MonitorEvents;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.setting.PreloadConfig;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.SuffixKeyUtils;
import com.ss.android.ugc.core.utils.UriUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.click.PlayerUtils;
import com.ss.android.ugc.live.detail.click.PreloadConfigUtils;
import com.ss.android.ugc.live.detail.click.VideoInfoHelper;
import com.ss.android.ugc.live.detail.dislike.DislikeSupport;
import com.ss.android.ugc.live.detail.guide.VideoCacheHit;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.preprofile.PreProfileRepository;
import com.ss.android.ugc.live.detail.process.ProcessHelper;
import com.ss.android.ugc.live.detail.tab.DetailBuryChecker;
import com.ss.android.ugc.live.detail.vm.model.NoPagingRepository;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.diffstream.model.DetailStreamFeedRepository;
import com.ss.android.ugc.live.feed.diffstream.model.cache.LocalItemSource;
import com.ss.android.ugc.live.feed.model.FeedDataSource;
import com.ss.android.ugc.live.feed.model.FeedQueryResult;
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository;
import com.ss.android.ugc.live.feed.repository.FeedRepository;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.repository.ItemRepository;
import com.ss.android.ugc.live.feed.repository.PublishFeedRepository;
import com.ss.android.ugc.live.feed.repository.ShareItemProvider;
import com.ss.android.ugc.live.feed.repository.follow.FollowVideoFeedRepository;
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper;
import com.ss.android.ugc.live.feed.search.SearchLoadMoreFeedRepository;
import com.ss.android.ugc.live.follow.FollowFeedKeys;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.player.PlayerSettingKeys;
import com.ss.android.ugc.live.profile.ProfilePublishedKt;
import com.ss.android.ugc.live.profile.publish.ad.IProfileAdQueryApi;
import com.ss.android.ugc.live.profile.publish.ad.InsertAd;
import com.ss.android.ugc.live.profile.publish.ad.ProfileAdSettings;
import com.ss.android.ugc.live.profile.publish.ad.ProfileFeedCache;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.tt.android.qualitystat.UserStat;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view model has no locking; its LiveData setValue calls and Rx subscribers observed on the
 * main thread expect it to be driven from the main thread.
 */
public class DetailListViewModel extends RxViewModel {

    /**
     * Why a refresh started; user actions skip the diff-stream render delay in refreshDrawList,
     * and only they may trigger refreshWith.
     */
    public enum RefreshAction {
        DRAW_REFRESH(true), CLICK_REFRESH(true), OTHER(false);

        private boolean userAction;

        public boolean isUserAction() {
            return userAction;
        }

        /**
         * Gives the request source tag sent with a stream refresh; OTHER gives an empty string,
         * and refreshWith is only reached for user actions, so it always gets a non-empty tag.
         */
        public String getReqFrom() {
            return this == DRAW_REFRESH ? "draw_refresh" : (this == CLICK_REFRESH ?
                    "draw_click_top_tab" : "");
        }

        RefreshAction(boolean userAction) {
            this.userAction = userAction;
        }
    }

    private IUserCenter userCenter;
    private MutableLiveData<List<FeedItem>> itemListLive = new MutableLiveData<>();
    private LiveData<PagedList<FeedItem>> pagedListSource;
    private Observer<PagedList<FeedItem>> pagedListObserver;
    /**
     * -1 means not yet computed; supportBury fills it on first call and caches it, so later
     * changes to dataKey do not change the answer.
     */
    private int buryState = -1;
    /**
     * Same lazy cache as buryState: -1 unknown, then 1 for supported or 0 for not.
     */
    private int dislikeState = -1;
    /**
     * Start index in the pager, set by whichever load branch finds the opened item; branches that
     * cannot find it leave it unset.
     */
    public final MutableLiveData<Integer> detailPos = new MutableLiveData<>();
    /**
     * Copy of the current listing's has-more flag, posted by the observer that start() adds.
     */
    private final MutableLiveData<Boolean> detailHasMoreLive = new MutableLiveData<>();
    /**
     * Holds the active paging listing; each new value makes the constructor's observer move
     * pagedLive onto that listing's paged list.
     */
    private MutableLiveData<PagingListing<FeedItem>> listingLive = new MutableLiveData<>();
    private MutableLiveData<PagedList<FeedItem>> pagedLive = new MutableLiveData<>();
    private FeedDataManager repoFactory;
    private FeedDataKey dataKey;
    // original feed
    private FeedDataKey rawDataKey;
    private NoPagingRepository noPagingRepo;
    private DislikeSupport dislikeChecker;
    private DetailBuryChecker buryChecker;
    private boolean profileMode;
    private long profileUserId;
    private String profileSecId;
    private ILaunchMonitor launchMonitor;
    private FeedConfigHelper scrollTopChecker;
    private TabRepository mainTabSelector;
    private DetailStreamFeedRepository detailStreamRepo;
    private Lazy<SearchLoadMoreFeedRepository> searchRepoLazy;
    private DiffStreamConfig diffStreamHelper;
    /**
     * Item now on screen; setCurItem uses the old value to decide whether the previous page counts
     * as a draw and must go back to the raw feed.
     */
    private FeedItem curItem;
    /**
     * Index in the raw feed of the item the detail stream grew from; -1 turns replaceDrawItem into
     * a no-op. It is set only by updateRepoIndex on the diff-stream path.
     */
    private int drawPos = -1;

    public FeedDataKey rawFeedDataKey() {
        return rawDataKey;
    }

    public FeedDataKey tryUpdateFeedDataKey() {
        return dataKey;
    }

    public LiveData<NetworkStat> autoGoDetailNetWorkstate() {
        return autoGoNetworkState;
    }

    /**
     * Refresh status of the stream started by loadByLocalType when no cached local item exists;
     * retryAutoGoDetail reads it.
     */
    private MutableLiveData<NetworkStat> autoGoNetworkState = new MutableLiveData<>();
    /**
     * Status of the stream started by startDrawPreload; once it holds a success, later states are
     * dropped.
     */
    private MutableLiveData<NetworkStat> oneDrawNetworkState = new MutableLiveData<>();
    private final ListenableMediaPlayer playerManager;
    private FollowVideoFeedRepository followRepo;
    private FeedItem detailItem;
    private LocalItemSource feedCache;

    private MutableLiveData<Integer> detailCurrentPos = new MutableLiveData<>();

    public LiveData<Integer> detailCurrentPosition() {
        return detailCurrentPos;
    }

    /**
     * 0 after a drag, 1 for next page, -1 for previous page, as posted by dragPage, nextPage and
     * perPage.
     */
    private MutableLiveData<Integer> pageDownUpLive = new MutableLiveData<>();

    public LiveData<Integer> getPageDownUp() {
        return pageDownUpLive;
    }

    /**
     * True only after nextPage or perPage, because dragPage posts 0; since values are posted, a
     * read right after the call can still see the old value.
     */
    public boolean isClickNext() {
        return pageDownUpLive.getValue() != null && pageDownUpLive.getValue() != 0;
    }

    /**
     * True once the page on screen is no longer the one the detail was opened with, compared by
     * mix id against startKey.
     */
    public boolean isDraw() {
        return curItem != null && curItem.item != null && !SuffixKeyUtils.equal(curItem.item.getMixId(), startKey);
    }

    /**
     * Guards reportFirstFrame so timing is sent at most once; onPageChange sets it too, so a page
     * change before the first render means no report.
     */
    private boolean rendered = false;

    public void onPageChange() {
        rendered = true;
    }

    /**
     * Last item handed to replaceDrawItem after the early checks passed; kept so
     * updateFeedItemOnFeed can write it back later when writes wait for finish.
     */
    private FeedItem pendingItem;
    /**
     * Set in setCurItem when the page being left had an item id above 2; never reset.
     */
    boolean drawFlag = false;

    public boolean drawHappened() {
        return drawFlag;
    }

    /**
     * Result of the latest feed repository query; its data becomes the listing and its extra
     * becomes feedExtra.
     */
    private @Nullable
    FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> queryResult;
    @Nullable
    private IFeedRepository feedRepository;

    //不要apply数据修改，只用来设置pos
    @Nullable
    private FeedDataSource feedExtra;
    /**
     * Set by initProfileAd from the profile ad settings; requestInsertAds and updateDivideItem do
     * nothing while it is false.
     */
    private boolean insertAdEnabled = false;
    /**
     * Keeps one ad request in flight at a time; cleared on both success and error of the request.
     */
    private boolean insertingAds = false;
    /**
     * Count from the profile ad config, passed to buildFronts to size the list of items sent
     * before the current one.
     */
    private int drawFrontSize;
    private IProfileAdQueryApi profileAdApi;
    private ProfileFeedCache profileAdHelper;
    // item after which profile ads may be inserted
    private FeedItem anchorItem;
    /**
     * Key the detail was opened with, kept as given to start(); isDraw, setFeedPos and
     * replaceDrawItem compare mix ids against it.
     */
    @Nullable
    private String startKey;
    /**
     * Set when the detail was opened from a local item id of 1 or 2; retryAutoGoDetail only
     * retries the auto-go stream while it is true.
     */
    private boolean autoGoDetail;
    /**
     * Cover scale taken from the last item replaced in the raw feed, handed to the next replaced
     * item; reset to 0 when a new stream starts.
     */
    private float savedCoverScale;
    /**
     * True only for local id 2; makes onRender report first play to the launch monitor.
     */
    private boolean detailLocal;
    private MocVideoTracker mocVideoTracker;
    /**
     * Posts the delayed stream restart in refreshDrawList; onCleared drops pending posts so none
     * run after the view model is gone.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Used when the raw repository is a BaseFeedRepository but not a FeedRepository: it shows the
     * query's listing and, if the opened item is found, its index. A null query makes start()
     * return false.
     */
    private boolean loadFromBaseRepository(String localId, BaseFeedRepository feedRepository) {
        queryResult = feedRepository.query();
        if (queryResult == null) {
            return false;
        }
        listingLive.setValue(queryResult.data);
        feedExtra = queryResult.extra;

        // A negative index means the item is not in the repository, so detailPos stays unset.
        int detailPos = feedRepository.index(localId);
        if (detailPos >= 0) {
            this.detailPos.setValue(detailPos);
        }
        return true;
    }

    /**
     * Lets a fixed list with a feed url page on through the search repository; the items shown so
     * far seed the listing.
     */
    private void startListing(List<FeedItem> itemList) {
        PagingListing<FeedItem> listing = searchRepoLazy.get().start(dataKey, itemList);
        listingLive.setValue(listing);
    }

    private boolean isLiveFeed() {
        return FeedDataKey.equals(dataKey, FeedDataManager.FeedDataKeys.FROM_LIVE_FEED);
    }

    /**
     * Reads the has-more flag through three nullable levels; any missing level counts as no more
     * pages.
     */
    public boolean hasMore() {
        PagingListing<FeedItem> listing = listingLive.getValue();
        return listing != null && listing.hasMore() != null && listing.hasMore().getValue() != null && listing.hasMore().getValue();
    }

    /**
     * Only checks the id; retryAutoGoDetail uses it to decide whether oneDrawNetworkState applies.
     */
    private boolean isSpecialFeedId() {
        return dataKey.getId() == 12L;
    }

    private boolean isSingleWithId() {
        return FeedDataKey.equals(dataKey, FeedDataManager.FeedDataKeys.SINGLE_WITH_ID);
    }

    /**
     * A key with a url can fetch more pages, so fixed lists with one also page through the search
     * repository.
     */
    private boolean hasFeedUrl(){
        return dataKey != null && !TextUtils.isEmpty(dataKey.getUrl());
    }

    /**
     * Opens the detail stream with no start item, used for diff-stream keys with id 12 and an
     * empty local id. It shows a placeholder first, starts the stream, and jumps to index 0 when
     * data arrives. It always returns true.
     */
    private boolean startDrawPreload() {
        List<FeedItem> tmpList = null;
        // When the boot service reports 0 for preload draw, a placeholder item built for key "0"
        // is shown; otherwise the list starts empty until the stream delivers.
        if (GraphProvider.combinationGraph().provideBootService().getEnablePreloadDraw() == 0) {
            tmpList = buildItemsFor(String.valueOf(0));

        } else {
            tmpList = new ArrayList<>();
        }
        itemListLive.setValue(tmpList);
        // Initialising with a null item tells the stream there is no seed item, so the first
        // request is not built around an opened video.
        detailStreamRepo.init(dataKey, null);
        mocVideoTracker.enableShowWithoutDraw(true);
        final PagingListing<FeedItem> listing = detailStreamRepo.start();
        this.listingLive.setValue(listing);

        // Only true signals from the stream count; each one marks the refresh done for the tracker
        // and resets the pager to the first item.
        register(detailStreamRepo.onDataGet().filter(id -> id != null && id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    mocVideoTracker.onRefreshSuccess();
                    detailPos.setValue(0);
                }, throwable -> {
                }));
        // observeForever is never removed here, so this observer lives as long as the listing's
        // LiveData.
        listing.getRefreshStat().observeForever(new Observer<NetworkStat>() {
            @Override
            public void onChanged(@Nullable NetworkStat networkStat) {
                final NetworkStat originState = oneDrawNetworkState.getValue();
                // Keeps the first success: once a success is stored, later failures or loading
                // states no longer overwrite it.
                if (originState == null || !originState.isSuccess()) {
                    oneDrawNetworkState.setValue(networkStat);
                }
            }
        });
        return true;
    }

    /**
     * Opens the detail from a local item, chosen when the parsed id is 1 or 2. With a cached local
     * item id it waits for that item, shows it and seeds the stream with it; otherwise it shows a
     * placeholder and seeds with nothing.
     */
    private void loadByLocalType(long shareId) {
        autoGoDetail = true;
        // Only id 2 later reports first play from onRender.
        detailLocal = shareId == 2L;
        mocVideoTracker.enableShowWithoutDraw(true);
        // 0 means no cached item, so the else branch starts the stream without a seed.
        if (feedCache.getLocalItemId() != 0L) {
            register(
                    feedCache.localItem()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(item -> {
                                detailItem = item;
                                itemListLive.setValue(wrapItem(detailItem));
                                launchMonitor.monitorFirstFeedShow(true, dataKey.getLabel(), ILaunchMonitor.FeedShowScene.DETAIL_LOCAL);
                                detailStreamRepo.init(dataKey, detailItem);
                                listingLive.setValue(detailStreamRepo.start());
                            })
            );
        } else {
            // Same placeholder rule as startDrawPreload: a built item when preload draw is 0, else
            // an empty list.
            List<FeedItem> tmpList = null;
            if (GraphProvider.combinationGraph().provideBootService().getEnablePreloadDraw() == 0) {
                tmpList = buildItemsFor(String.valueOf(0));

            } else {
                tmpList = new ArrayList<>();
            }
            itemListLive.setValue(tmpList);
            detailStreamRepo.init(dataKey, null);
            final PagingListing<FeedItem> listing = detailStreamRepo.start();
            // postValue rather than setValue, so the state reaches autoGoNetworkState on the main
            // thread even if the stat changes elsewhere.
            listing.getRefreshStat().observeForever(networkStat -> autoGoNetworkState.postValue(networkStat));
            listingLive.setValue(listing);
        }
    }

    private List<FeedItem> wrapItem(FeedItem feedItem) {
        List<FeedItem> items = new ArrayList<>();
        items.add(feedItem);
        return items;
    }

    /**
     * Loads the pager from feedRepository, set by loadInternal or reloadWithRepository. A null
     * repository is reported to ProcessHelper and the method returns false; a null query also
     * returns false. The rest is logging and locating the opened item.
     */
    private boolean loadMoreFromRepo(String localId) {
        if (feedRepository == null) {
            ProcessHelper.onScreenWhite();
            return false;
        }
        queryResult = feedRepository.query();
        if (queryResult == null) {
            return false;
        }
        // Marks later requests from this repository as detail load-more so they can be told apart
        // from feed refreshes.
        feedRepository.setReqFrom(null, "detail_loadmore");
        listingLive.setValue(queryResult.data);
        feedExtra = queryResult.extra;

        // Index of the opened item in the repository; a negative value leaves detailPos unset, as
        // in loadFromBaseRepository.
        int detailPos = feedRepository.index(localId);
        ALogWrapper.d("VideoPlay", "detailPos: " + detailPos);
        if (feedRepository.getFeedItems() != null) {
            ALogWrapper.d("VideoPlay", "repository: " + feedRepository.getFeedItems().toString());
        } else {
            ALogWrapper.d("VideoPlay", "repository: " + "null");
        }

        if (listingLive.getValue() != null && listingLive.getValue().getPageList() != null && listingLive.getValue().getPageList().getValue() != null) {
            ALogWrapper.d("VideoPlay", "listing: " + listingLive.getValue().getPageList().getValue().toString());
        }

        if (detailPos >= 0) {
            this.detailPos.setValue(detailPos);
        }
        return true;
    }

    public LiveData<List<FeedItem>> itemList() {
        return itemListLive;
    }

    public LiveData<Integer> pos() {
        return detailPos;
    }

    public LiveData<Boolean> detailHasMore() {
        return detailHasMoreLive;
    }

    public LiveData<PagingListing<FeedItem>> listing() {
        return listingLive;
    }

    public LiveData<PagedList<FeedItem>> pagedList() {
        return pagedLive;
    }

    public LiveData<NetworkStat> oneDrawNetWorkState() {
        return oneDrawNetworkState;
    }

    /**
     * Posts 0, which isClickNext reads as not a click.
     */
    public void dragPage() {
        pageDownUpLive.postValue(0);
    }

    /**
     * Called when the detail page has rendered: reports first play for local opens, sends
     * first-frame timing once, then starts the local item cache.
     */
    public void onRender(LightBlock block) {
        if (detailLocal) {
            launchMonitor.monitorFirstPlay();
        }
        reportFirstFrame(block);
        feedCache.start();
    }

    /**
     * Builds the first-frame report from timestamps the block stored at each stage. Each field
     * after duration is the gap from an earlier stage, e.g. activity end minus activity start.
     * With click at 1000 and surface at 1800, duration is 800. Nothing is sent unless the click
     * time is positive and the surface came after it; a JSONException drops the whole report.
     */
    private void reportFirstFrame(LightBlock block) {
        // Set before the work, so a second render never sends again even when the report below is
        // skipped.
        if (!rendered) {
            rendered = true;
            long clickTime = block.getLong("com.ss.android.ugc.live.intent.extra.DETAIL_CLICK_TIME");
            long activityOnCreateStart = block.getLong("activity_on_create_time_start");
            long activityOnCreateEnd = block.getLong("activity_on_create_time_end");
            long fragmentOnCreateViewStart = block.getLong("fragment_on_create_view_start");
            long fragmentOnCreateViewEnd = block.getLong("fragment_on_create_view_end");
            long fragmentOnResume = block.getLong("fragment_on_resume");
            long blockLayoutCreate = block.getLong("block_create_time");
            long blockLayoutVisible = block.getLong("block_visible_time");
            long serviceCreate = block.getLong("media_start_prepare_time");
            long servicePrepare = block.getLong("media_end_prepare_time");
            long surfaceCreate = block.getLong("media_start_render_time");
            boolean leave = block.getBoolean("has_left_current_page");
            boolean h265 = playerManager.isPlayingH265();

            // Drops reports whose click time is missing or whose surface time is not later, which
            // would give a zero or negative duration.
            if (clickTime > 0 && surfaceCreate > clickTime) {
                try {
                    JSONObject data = new JSONObject();
                    // Total time from click to the start of rendering; the fields below split it
                    // into stage gaps.
                    data.put("duration", surfaceCreate - clickTime);
                    data.put("activity_on_create_time_start", activityOnCreateStart - clickTime);
                    data.put("activity_on_create_time_end", activityOnCreateEnd - activityOnCreateStart);
                    data.put("fragment_on_create_view_start", fragmentOnCreateViewStart - activityOnCreateEnd);
                    data.put("fragment_on_create_view_end", fragmentOnCreateViewEnd - fragmentOnCreateViewStart);
                    data.put("fragment_on_resume", fragmentOnResume - fragmentOnCreateViewEnd);
                    // These two gaps are measured from fragment stages rather than from the
                    // previous block stage, so the fields do not add up to duration.
                    data.put("block_create_time", blockLayoutCreate - fragmentOnCreateViewStart);
                    data.put("block_visible_time", blockLayoutVisible - fragmentOnResume);
                    data.put("media_start_render_time", surfaceCreate - blockLayoutVisible);
                    data.put("media_prepare_to_render_time", surfaceCreate - serviceCreate);
                    data.put("has_left_current_page", leave);
                    data.put("prepare_in_advance_type", PlaybackSettingKeys.PREPARE_IN_ADVANCE_TYPE.getValue());
                    data.put("create_async", PlaybackSettingKeys.DETAIL_BLOCK_CREATE_VIEW_ASYNC.getValue());
                    data.put("post_block_visible", PlaybackSettingKeys.DETAIL_BLOCK_POST_VISIBLE.getValue() ? 1 : 0);
                    data.put("use_sr", block.getInt("media_use_sr"));
                    data.put("block_lazy_create", PlaybackSettingKeys.ENABLE_LAZY_BLOCK.getValue() ? 1 : 0);
                    data.put("fragment_lazy_create", PlaybackSettingKeys.ENABLE_LAZY_FRAGMENT.getValue() ? 1 : 0);
                    data.put("player_release_async", PlayerSettingKeys.PLAYER_RELEASE_ASYNC.getValue() ? 1 : 0);
                    data.put("feed_video_preload_optimize", SettingKeys2.FEED_VIDEO_PRELOAD_OPTIMIZE.getValue() ? 1 : 0);
                    data.put("set_surface_before_prepare", PlayerSettingKeys.SET_SURFACE_BEFORE_PREPARE.getValue() ? 1 : 0);
                    data.put("video_cache_size", block.getLong("DETAIL_CACHE_SIZE"));
                    data.put("preload_config_type", PreloadConfigUtils.getPreloadConfigType());
                    // Ad pages also record ids and video url; a failure reading them is stored as
                    // errorDesc and does not stop the report.
                    boolean isAdvert = block.getBoolean("is_advert");
                    if (isAdvert) {
                        data.put("is_advert", 1);
                        try {
                            FeedItem feedItem = block.getData(FeedItem.class);
                            if (feedItem != null && feedItem.item != null) {
                                data.put("id", feedItem.item.getId());
                                data.put("videoUrl", feedItem.item.getVideoUrl());
                            }
                            if (AdHelper.fromFeed(feedItem) != null) {
                                data.put("cid", AdHelper.fromFeed(feedItem).getId());
                            }
                        } catch (Exception e) {
                            data.put("errorDesc", e.getMessage());
                        }
                    } else {
                        data.put("is_advert", 0);
                    }
                    data.put("is_hardware", PlaybackSettingKeys.PLAYER_ENABLE_HARDWARE.getValue() ? 1 : 0);
                    data.put("hardware_create_async", PlayerSettingKeys.PLAYER_HARDWARE_ASYNC.getValue() ? 1 : 0);

                    // Cache hit data is attached only when the block holds one.
                    VideoCacheHit videoCacheHit = block.getData(VideoCacheHit.class);
                    if (videoCacheHit != null) {
                        data.put("cache_hit_size", videoCacheHit.getCacheSize());
                        data.put("total_file_size", videoCacheHit.getTotalSize());
                        data.put("cache_percent", videoCacheHit.getHitPercent());
                    }

                    PlayerUtils.addPlayerTypeAndH265Info(playerManager, data);
                    MonitorManager.monitorCommonLog("hotsoon_video_page_delay", "prepare_time", data);
                    MonitorManager.monitorEvent("prepare_time_feed", null, data, null);
                    // The user-facing time cost is skipped when the user left the page before the
                    // first frame, since the wait would not reflect a full play start.
                    if (!leave) {
                        UserStat.reportTimeCost(HotsoonUserScene.Detail.PlayerFeedPrepare, (int) (surfaceCreate - clickTime));
                    }
                    // The three event submissions run on the io scheduler; they capture block and
                    // the local timestamps, so they read block values after this method returns.
                    Schedulers.io().scheduleDirect(() -> {
                        V3Utils.newEvent()
                                .put("time", (int) (surfaceCreate - clickTime))
                                .put("has_left_page", leave ? 1 : 0)
                                .put("is_ad", isAdvert ? 1 : 0)
                                .put("cache_size", block.getLong("DETAIL_CACHE_SIZE"))
                                .submit("rd_time_feed_first_frame");

                        PreloadConfig preloadConfig = PlaybackSettingKeys.PRELOAD_CONFIG.getValue();
                        if (preloadConfig == null) {
                            preloadConfig = new PreloadConfig();
                        }

                        // Picks the preload size by codec, using a default PreloadConfig when the
                        // setting is null.
                        long preloadSize = h265 ? preloadConfig.getFeedH265Size() : preloadConfig.getFeedH264Size();
                        VideoInfoHelper.commonVideoInfo(playerManager.getPlayingMedia())
                                .put("duration", (int) (surfaceCreate - clickTime))
                                .put("has_left_page", leave ? 1 : 0)
                                .put("cache_size", block.getLong("DETAIL_CACHE_SIZE"))
                                .put("preload_size", preloadSize)
                                .put("enter_from", block.getString("enter_from"))
                                .put("video_type", isAdvert ? "ad" : "normal")
                                .submit("rd_first_frame_feed");

                        // Splits the player side: block create from fragment view start, block
                        // visible from block create, prepare, then render from prepare end to
                        // surface start.
                        VideoInfoHelper.commonVideoInfo(playerManager.getPlayingMedia())
                                .put("player_block_create_duration", (int) (blockLayoutCreate - fragmentOnCreateViewStart))
                                .put("player_block_visible_duration", (int) (blockLayoutVisible - blockLayoutCreate))
                                .put("player_prepare_duration", (int) (servicePrepare - serviceCreate))
                                .put("player_render_duration", (int) (surfaceCreate - servicePrepare))
                                .put("has_left_page", leave ? 1 : 0)
                                .put("cache_size", block.getLong("DETAIL_CACHE_SIZE"))
                                .put("preload_size", preloadSize)
                                .put("enter_from", block.getString("enter_from"))
                                .put("video_type", isAdvert ? "ad" : "normal")
                                .submit("rd_player_duration_feed");
                    });
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /**
     * Posts 1 for a next-page click; isClickNext then reports true.
     */
    public void nextPage() {
        pageDownUpLive.postValue(1);
    }

    /**
     * Posts -1 for a previous-page click; isClickNext also reports true for it.
     */
    public void perPage() {
        pageDownUpLive.postValue(-1);
    }

    public void updateCurrentPosition(int position) {
        detailCurrentPos.postValue(position);
    }

    /**
     * Keeps both dataKey and rawDataKey set to the given key; later loads may rebuild dataKey, but
     * rawDataKey always points at the feed the user came from.
     */
    public DetailListViewModel(FeedDataManager feedRepoFactory, FeedDataKey dataKey,
                               DetailBuryChecker buryChecker, DislikeSupport dislikeSupport,
                               NoPagingRepository noPagingFeedRepo, IUserCenter userCenter,
                               boolean profileMode, long profileUserId, String profileSecId,
                               TabRepository mainTabSelector,
                               ILaunchMonitor launchMonitor,
                               FeedConfigHelper scrollTopChecker,
                               DetailStreamFeedRepository detailStreamFeedRepo, Lazy<SearchLoadMoreFeedRepository> searchRepoLazy,
                               DiffStreamConfig diffStreamConfig, ListenableMediaPlayer playerManager,
                               FollowVideoFeedRepository followVideoFeedRepo, LocalItemSource feedCache,
                               IProfileAdQueryApi adQueryApi, MocVideoTracker mocVideoTracker
    ) {
        this.userCenter = userCenter;
        this.dataKey = dataKey;
        this.rawDataKey = dataKey;
        this.repoFactory = feedRepoFactory;
        this.noPagingRepo = noPagingFeedRepo;
        this.dislikeChecker = dislikeSupport;
        this.buryChecker = buryChecker;
        this.profileMode = profileMode;
        this.launchMonitor = launchMonitor;
        this.scrollTopChecker = scrollTopChecker;
        this.profileUserId = profileUserId;
        this.profileSecId = profileSecId;
        this.mainTabSelector = mainTabSelector;
        this.detailStreamRepo = detailStreamFeedRepo;
        this.searchRepoLazy = searchRepoLazy;
        this.diffStreamHelper = diffStreamConfig;
        this.playerManager = playerManager;
        this.followRepo = followVideoFeedRepo;
        this.feedCache = feedCache;
        this.profileAdApi = adQueryApi;
        this.mocVideoTracker = mocVideoTracker;
        // Each new listing moves the forwarding observer: the old paged list stops feeding
        // pagedLive and the new one starts. The listing value is used without a null check.
        listingLive.observeForever(new Observer<PagingListing<FeedItem>>() {
            @Override
            public void onChanged(@Nullable PagingListing<FeedItem> feedItemPagingListing) {
                // Removing the old observer first stops a replaced listing from pushing stale
                // pages into pagedLive.
                if (pagedListSource != null && pagedListObserver != null) {
                    pagedListSource.removeObserver(pagedListObserver);
                }
                pagedListSource = feedItemPagingListing.getPageList();
                pagedListObserver = feedItemPagingList -> pagedLive.setValue(feedItemPagingList);
                pagedListSource.observeForever(pagedListObserver);
            }
        });
    }

    // Puts the item seen in the detail page into the raw feed at drawPos
    private void replaceDrawItem(FeedItem item, boolean isFinish) {
        // Skips write-back for a null item, an item that is neither Media nor type 1, a raw feed
        // that is not a diff stream, a type 1 item on the video label, a native ad, or type 7.
        boolean continueFlag =  (item == null) || (!(item.item instanceof Media) && item.type != 1)
                || !diffStreamHelper.isDiffStream(rawFeedDataKey())
                || (TextUtils.equals("video", dataKey.getLabel()) && item.type == 1)
                || ((item.item instanceof Media) && ((Media) item.item).isNativeAd())
                || 7 == item.type;
        // With drawPos -1 there is no raw feed position to write to.
        if (drawPos == -1 || continueFlag) {
            return;
        }
        // Saved before the finish check so a deferred write can be done later by
        // updateFeedItemOnFeed.
        pendingItem = item;
        // When writes must wait for finish, only the call with isFinish true goes on; setCurItem
        // passes false, so it only records the item.
        if (SettingKeys2.UPDATE_FEED_ITEM_UNTIL_FINISH.getValue() && !isFinish) {
            return;
        }

        // Only a FeedRepository gives the mutable listing that put and add need.
        ItemRepository itemRepo = repoFactory.getFeedRepository(rawFeedDataKey());
        if (itemRepo == null || !(itemRepo instanceof FeedRepository)) {
            return;
        }
        // The first write compares against the opened item, because that is what sits at drawPos
        // in the raw feed.
        if (this.lastMixId == null) {
            this.lastMixId = startKey;
        }
        FeedRepository feedRepository = (FeedRepository) itemRepo;
        PagingListing<FeedItem> listing = feedRepository.getListing();
        // Identity check: nothing is done when the item already sits at drawPos or drawPos is past
        // the end.
        if (listing != null && drawPos < listing.size() && item != listing.get(drawPos)) {
            final FeedItem drawPosFeedItem = listing.get(drawPos);
            // Replace when the slot still holds the item last written (or has no item); if the
            // slot holds something else, the feed changed underneath, so the new item is inserted
            // instead.
            if (drawPosFeedItem.item == null || TextUtils.equals(drawPosFeedItem.item.getMixId(), lastMixId)) {
                FeedItem feedItem = listing.get(drawPos);
                SparseArray<String> landscapeItems = repoFactory.getFeedLandscapeItems(rawFeedDataKey());
                if (feedItem == null || feedItem.item == null) {
                    ALogWrapper.w("Detail-VM", "replace item failed for empty item" + ":type: "
                            + (feedItem == null ? -1 : feedItem.type)
                            + (",reqId: " + (feedItem == null ? "" : feedItem.resId))
                            + (", pos: " + drawPos));
                }

                // Cover scales are fixed up only when the raw feed has landscape items and both
                // items carry data.
                if (landscapeItems != null && landscapeItems.size() > 0 && feedItem != null && feedItem.item != null && item.item != null) {
                    ALogWrapper.d("Detail-VM", "Reset item at " + drawPos + " cell scale");
                    // SparseArray keys are kept in ascending order, so this is the position of the
                    // last landscape item.
                    int last = landscapeItems.keyAt(landscapeItems.size() - 1);
                    //Reset when replaced item is horizontal cover
                    if (drawPos < last) {
                        // The new item takes the old item's scale so the cell keeps its size; its
                        // own scale is saved for the next replacement.
                        float tmp = item.item.getNormalCoverScale();
                        item.item.setNormalCoverScale(feedItem.item.getNormalCoverScale());

                        //If not first cover pic replaced, set save cover scale to last none-zero scale
                        if (!TextUtils.equals(lastMixId, startKey)) {
                            feedItem.item.setNormalCoverScale(savedCoverScale);
                        }
                        // Example: first swap, new scale 1.5 and old 1.0 gives the new item 1.0
                        // and saves 1.5; on the next swap the item put back gets 1.5.
                        savedCoverScale = tmp;
                    }
                }
                ALogWrapper.w("Detail-VM", "replace " + drawPos + " to " + (item.item == null ? -1 : item.item.getId()));
                // Replaces in place, so the raw feed's size does not change.
                listing.put(drawPos, item);
            } else {
                // Inserted items are flagged repeatDisable and shift later items by one.
                item.repeatDisable = true;
                listing.add(drawPos, item);
            }
            // Remembers what now sits at drawPos so the next call can tell whether the slot is
            // still ours.
            lastMixId = item.item.getMixId();
        }
    }

    /**
     * Mix id of the item last written to drawPos; null until the first write, then seeded with
     * startKey.
     */
    private String lastMixId;

    /**
     * Finishes a write deferred by replaceDrawItem, marking the item as coming from the draw diff
     * stream.
     */
    public void updateFeedItemOnFeed() {
        if (pendingItem != null) {
            pendingItem.isFromDrawDiffStream = true;
            replaceDrawItem(pendingItem, true);
        }
    }

    public FeedItem getCurItem() {
        return curItem;
    }

    /**
     * Returns the bury support level for dataKey, computed once; without a checker it is 0.
     */
    public int supportBury() {
        if (buryState < 0) {
            buryState = buryChecker != null ? buryChecker.supportBury(dataKey) : 0;
        }
        return buryState;
    }

    /**
     * Computed once and cached in dislikeState; a missing checker means no dislike.
     */
    public boolean supportDislike() {
        if (dislikeState < 0) {
            dislikeState = dislikeChecker != null && dislikeChecker.supportDislike(dataKey) ? 1 : 0;
        }
        return dislikeState > 0;
    }

    /**
     * Reports the pager position back to the source feed through feedExtra so the feed can scroll
     * to match. Without scroll-to-top support, nothing is reported while the opened item is on
     * screen.
     */
    public void setFeedPos(int pos) {
        boolean containsStart = false;
        if (curItem != null && SuffixKeyUtils.equal(curItem.item.getMixId(), startKey)) {
            containsStart = true;
        }
        if (scrollTopChecker.supportScrollTop(dataKey) || !containsStart) {
            if (feedExtra != null) {
                // The new follow feed is told which media is shown, looked up from the position;
                // other feeds get the raw index.
                if (FollowFeedKeys.isNewFollowFeed(userCenter.isLogin(), dataKey)) {
                    Media media = followRepo.positionToMedia(pos);
                    feedExtra.media.postValue(media);
                } else {
                    feedExtra.pos.setValue(pos);
                }
            }
        }
    }

    /**
     * Runs only when the item actually changes. On other users' profile feeds it first updates ad
     * state, then tells the stream, then writes the previous page back to the raw feed. curItem is
     * replaced last because the steps above read the old value.
     */
    public void setCurItem(FeedItem curItem) {
        if (this.curItem != curItem) {
            PagingListing<FeedItem> listing = listingLive.getValue();
            if (listing != null && profileAdHelper != null && ProfilePublishedKt.isOtherProfilePublished(dataKey)) {
                // The furthest index reached only grows, so scrolling back does not shrink the
                // range sent in ad requests.
                int divideIndex = listing.indexOf(curItem);
                if (divideIndex > profileAdHelper.getEndPosition()) {
                    profileAdHelper.setEndPosition(divideIndex);
                }
                profileAdHelper.markRead(curItem);
                // Divider and read marks are updated before requestInsertAds, which reads both.
                updateDivideItem(curItem);
                requestInsertAds(curItem);
            }
            if (detailStreamRepo != null) {
                detailStreamRepo.setCurItem(curItem);
            }
            // Nothing is written on the first call, when no page was shown before.
            if (this.curItem != null) {
                replaceDrawItem(curItem, false);
                // The item passed to replaceDrawItem is the new page, not the one being left.
                if (this.curItem.item != null && this.curItem.item.getId() > 2) {
                    drawFlag = true;
                }
            }
            this.curItem = curItem;
        }
    }

    /**
     * Entry point after construction: stores the opened key, loads, mirrors has-more, and sets up
     * profile ads. Returns false when a repository or query was missing, and false too when
     * dataKey or repoFactory is null.
     */
    public boolean start(@NonNull String localId) {
        this.startKey = localId;
        boolean flag = false;
        if (dataKey != null && repoFactory != null) {
            ALogWrapper.d("VideoPlay", "start: " + localId + "::" + dataKey);
            // loadInternal may replace dataKey and listingLive, so everything below works with the
            // result.
            flag = loadInternal(localId);
            // The has-more mirror is attached only to the listing set during this load; a listing
            // set later, such as from a callback, is not mirrored.
            if (listingLive != null && listingLive.getValue() != null &&
                    listingLive.getValue().hasMore() != null) {
                listingLive.getValue().hasMore()
                        .observeForever(detailHasMoreLive::postValue);
            }
            // Must follow loadInternal, which sets anchorItem, profileAdHelper and the listing
            // that initProfileAd needs.
            initProfileAd();
        }
        return flag;
    }

    /**
     * When the refresh targets the detail item itself, the stream is restarted without it, delayed
     * for non-user refreshes. A user refresh with id -1 asks the stream to refresh instead. Fixed
     * fake-draw ads are left alone.
     */
    public void refreshDrawList(RefreshAction action, long drawItemId) {
        if (detailItem != null && detailItem.item != null && detailItem.item.getId() == drawItemId) {
            if (AdHelper.isFakeDrawFixed(detailItem)) {
                return;
            }
            long delay = 0;
            // User actions restart at once; others wait the diff-stream render delay for this key.
            if (!action.isUserAction()) {
                delay = diffStreamHelper.renderDelay(dataKey);
            }
            // Drops any restart still waiting so repeated refreshes run only the last one.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(() -> {
                detailItem = null;
                listingLive.setValue(detailStreamRepo.start());
            }, delay);
        } else if (action.isUserAction() && drawItemId == -1) {
            refreshWith(action);
        }
    }

    private void refreshWith(RefreshAction action) {
        detailStreamRepo.refresh(action.getReqFrom());
    }

    /**
     * 用户划到新的item后，请求并插入主页广告
     *
     * @param currentItem 用户当前移动到的item
     */
    private void requestInsertAds(@Nullable FeedItem currentItem) {
        // Steps: leave unless insertion is on and nothing is missing, then require a later unread
        // item, then request ads and insert each where both neighbours and the divider allow.
        if (!ProfilePublishedKt.isOtherProfilePublished(
                dataKey) || !insertAdEnabled) {
            return;
        }
        PagingListing<FeedItem> listing = listingLive.getValue();
        if (currentItem == null || anchorItem == null || listing == null
                || profileAdHelper == null) {
            return;
        }
        // One request at a time; a later swipe during a request is ignored, not queued.
        if (insertingAds) {
            return;
        }
        // Stops once the draw has loaded more pages, or when nothing is being watched.
        if (profileAdHelper.getHasDrawLoadMore() || profileAdHelper.getWatchingSize() <= 0) {
            return;
        }
        int startPosition = profileAdHelper.getStartPosition();
        int endPosition = profileAdHelper.getEndPosition();

        int anchorPosition = listing.indexOf(anchorItem);
        int itemPosition = listing.indexOf(currentItem);

        boolean hasMore = false;
        if (listing.hasMore().getValue() != null) {
            hasMore = listing.hasMore().getValue();
        }
        boolean unread = false;
        // The next item must be unread; on the last item unread stays false and no request is
        // made.
        if (itemPosition + 1 < listing.size()) {
            unread = profileAdHelper.isUnread((FeedItem) listing.get(itemPosition + 1));
        }
        // The current item must lie after the anchor.
        if (anchorPosition >= itemPosition || !unread) {
            return;
        }
        // Set before the request is built so another swipe cannot start a second one.
        insertingAds = true;
        String fronts = profileAdHelper
                .buildFronts(listing, startPosition, endPosition, drawFrontSize);
        // The url from the key is given a scheme prefix so Uri can read the to_user_id query
        // parameter.
        Uri uri = Uri.parse("http:/" + dataKey.getUrl());
        String uid = UriUtils.optString(uri, "to_user_id", null);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // Items handed to the request as unwatched; they are marked read after a successful
        // response.
        Pair<List<FeedItem>, String> unwatchs = profileAdHelper.getNextUnwatchs();
        List<FeedItem> watchedItems = unwatchs.first;
        register(profileAdApi.getInsertAds(fronts, unwatchs.second, uid,
                listing.size(), hasMore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(insertAds -> {
                    // Ads are placed one at a time; once more pages have been loaded the rest are
                    // dropped, since positions may have moved.
                    for (InsertAd insertAd : insertAds.data) {
                        if (profileAdHelper.getHasDrawLoadMore()) {
                            break;
                        }
                        SSAd ad = AdHelper.fromFeed(insertAd.getFeedItem());

                        if (insertAd.getFeedItem() == null || ad == null) {
                            MonitorEvents.monitorProfileAdInsertRate(false, 0, insertAd.getPre(), insertAd.getNext(), 0, uid);
                            continue;
                        }
                        insertAd.getFeedItem().isDrawInsert = true;
                        // Positions are looked up now, after earlier ads in this loop were added,
                        // so each insert uses the current list.
                        int pre = findIndexById(insertAd.getPre());
                        int next = findIndexById(insertAd.getNext());
                        int divider = listing.indexOf(profileAdHelper.getDivide());

                        // Example with size 10: pre 4 and next 5 gives next 5; pre 4 with next
                        // missing (MAX_VALUE) also gives 5; pre missing with next 12 gives
                        // MAX_VALUE and no insert.
                        if (pre < next && pre < listing.size()) {
                            next = pre + 1;
                        } else if (next >= listing.size()) {
                            next = Integer.MAX_VALUE;
                        }
                        // An ad is only placed after the divider and inside the list; a rejected
                        // ad is reported with reason 2, one missing its data with reason 0.
                        if (next > divider && next < listing.size()) {

                            listing.add(next, insertAd.getFeedItem());
                            //上报逻辑
                            MonitorEvents
                                    .monitorProfileAdInsertRate(true, ad.getId(),
                                            insertAd.getPre(),
                                            insertAd.getNext(),
                                            1,
                                            uid);
                        } else {
                            MonitorEvents
                                    .monitorProfileAdInsertRate(false, ad.getId(),
                                            insertAd.getPre(),
                                            insertAd.getNext(),
                                            2,
                                            uid);
                        }
                    }
                    // Read marks are applied only on success, so on error the same items can be
                    // sent again.
                    for (FeedItem watchedItem : watchedItems) {
                        profileAdHelper.markRead(watchedItem);
                    }
                    // Cleared before the rate report; an error also clears it, so the next swipe
                    // can try again.
                    insertingAds = false;
                    if (profileAdHelper.getHasDrawLoadMore()) {
                        MonitorEvents.monitorProfileValidRequestRate(false, 0, uid);
                    } else {
                        MonitorEvents.monitorProfileValidRequestRate(true, 1, uid);
                    }
                }, throwable -> {
                    insertingAds = false;
                }));
    }

    /**
     * Searches from the end and returns the last index with the given item id; MAX_VALUE when
     * absent or the listing is null, which callers treat as past the end.
     */
    private int findIndexById(long id) {
        final PagingListing<FeedItem> feedItemPagingListing = listingLive.getValue();
        if (feedItemPagingListing != null) {
            for (int i = feedItemPagingListing.size() - 1; i >= 0; i--) {
                final FeedItem feedItem = feedItemPagingListing.get(i);
                if (feedItem != null && feedItem.item != null) {
                    final com.ss.android.ugc.core.model.feed.Item feedData = feedItem.item;
                    if (feedData.getId() == id) {
                        return i;
                    }
                }
            }
        }
        return Integer.MAX_VALUE;
    }

    /**
     * 主页发送feed请求之后才开始数据加载
     */
    private void refreshAfterWait(String localId) {
        // Only the first signal is used, so each call loads from the repository once.
        register(feedRepository.waitRefresh().observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe(o -> loadMoreFromRepo(localId), throwable -> {
                }));
    }

    /**
     * Shows the single item at once, then loads the profile feed repository.
     */
    private void reloadWithRepository(String localId) {
        // The built item is shown first so the page has content while the profile repository
        // loads.
        List<FeedItem> tmpList = buildItemsFor(localId);
        noPagingRepo.setList(tmpList);
        itemListLive.setValue(tmpList);
        // From here dataKey points at the profile feed, so later calls such as supportBury and
        // setFeedPos use it, while rawDataKey keeps the original feed.
        dataKey = buildProfileFeedKey(profileUserId, profileSecId);
        feedRepository = (IFeedRepository) repoFactory.getFeedRepository(dataKey);
        // The repository may not exist yet; the load waits for the factory to report one for this
        // key. The subscription runs on whatever thread the factory emits on.
        if (feedRepository == null) {
            register(repoFactory.onRepositoryCreate().filter(
                    feedDataKey -> feedDataKey != null && feedDataKey.equals(dataKey)
            ).subscribe(o -> {
                        feedRepository = (IFeedRepository) repoFactory.getFeedRepository(dataKey);
                        refreshAfterWait(localId);
                    }, throwable -> {
                    })
            );
        } else {
            refreshAfterWait(localId);
        }
    }

    /**
     * Resets profile ad state for a fresh detail: removes ads inserted earlier, clears the helper,
     * sets the anchor as divider and read, starts both positions at the anchor, and marks every
     * later item unread.
     */
    private void initProfileAd() {
        if (!AppConfig2.IS_I18N
                && ProfilePublishedKt.isOtherProfilePublished(dataKey)
                && listingLive.getValue() != null
                && anchorItem != null
                && profileAdHelper != null) {
            // Type 1 turns insertion on; the front size is read even when it stays off.
            insertAdEnabled = ProfileAdSettings.insertAdType() == 1;
            drawFrontSize = ProfileAdSettings.fetchConfig().getDrawFrontSize();
            if (!insertAdEnabled) {
                return;
            }
            final PagingListing<FeedItem> feedItemPagingListing = listingLive.getValue();
            // Runs before the helper is cleared and positions taken, so indexes are counted
            // without old ads.
            clearDrawInsertAd();
            profileAdHelper.clear();
            profileAdHelper.setDivide(anchorItem);
            profileAdHelper.markRead(anchorItem);
            int startPosition = feedItemPagingListing.indexOf(anchorItem);

            profileAdHelper.setStartPosition(startPosition);
            profileAdHelper.setEndPosition(startPosition);
            insertingAds = false;
            // A failed read stops marking at that point; earlier items stay marked unread.
            for (int i = startPosition + 1, size = feedItemPagingListing.size(); i < size; i++) {
                try {
                    FeedItem f = feedItemPagingListing.get(i);
                    profileAdHelper.addUnread(f);
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    /**
     * Removes every ad added by requestInsertAds from the current listing, only while insertion is
     * on; an exception while reading or removing ends the pass.
     */
    public void clearDrawInsertAd() {
        PagingListing<FeedItem> listing = listingLive.getValue();
        if (listing == null) {
            return;
        }
        // The loop steps back one index after each removal and rereads size, so consecutive ads
        // are all removed.
        if (insertAdEnabled) {
            for (int i = 0, size = listing.size(); i < size; i++) {
                try {
                    FeedItem f = listing.get(i);
                    if (f != null && f.isDrawInsert) {
                        listing.remove(f);
                        size = listing.size();
                        // the next item moved into this index
                        i--;
                    }
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    /**
     * Moves the divider to the given item when that item lies further down than the current
     * divider; it never moves back.
     */
    public void updateDivideItem(FeedItem curItem) {
        if (profileAdHelper == null || !insertAdEnabled) {
            return;
        }
        FeedItem divide = profileAdHelper.getDivide();
        if (curItem == null || divide == curItem) {
            return;
        }
        if (ProfilePublishedKt.isOtherProfilePublished(dataKey)) {
            int pre = -1;
            PagingListing<FeedItem> listing = listingLive.getValue();
            if (listing != null) {
                // With no divider, pre stays -1, so any item in the listing becomes the divider.
                if (divide != null) {
                    pre = listing.indexOf(divide);
                }
                // indexOf gives -1 for an item not in the listing, which is never above pre, so
                // unknown items leave the divider as it is.
                if (listing.indexOf(curItem) > pre) {
                    profileAdHelper.setDivide(curItem);
                }
            }
        }
    }

    /**
     * Starts the diff stream from the opened feed item: the item is shown alone, the key is
     * rebuilt with related_item_id, and the raw feed index is saved so swipes can be written back.
     * Always returns true.
     */
    private boolean loadDiffStreamItem(String localId, long itemId, ItemRepository itemRepo) {
        detailItem = repoFactory.getFeedItem(dataKey, localId);
        // The opened item also serves as the profile ad anchor.
        anchorItem = detailItem;
        // The new key keeps label and id but adds related_item_id, so stream requests are built
        // around this item; rawDataKey still holds the old key.
        UrlBuilder urlBuilder = new UrlBuilder(dataKey.getUrl());
        urlBuilder.addParam("related_item_id", itemId);
        dataKey = FeedDataKey.buildKey(dataKey.getLabel(), urlBuilder.build(), dataKey.getId());
        // Fixed fake-draw ads do not start a stream; only the single item is shown.
        if (!AdHelper.isFakeDrawFixed(detailItem)) {
            detailStreamRepo.init(dataKey, detailItem);
        }
        List<FeedItem> tmpList = new ArrayList<>();
        tmpList.add(detailItem);
        itemListLive.setValue(tmpList);
        // itemRepo was fetched with the old key, so this locates the item in the raw feed.
        updateRepoIndex(itemRepo, localId);
        return true;
    }

    /**
     * Picks how to load, in order: a fixed list (unless the key is single-with-id),
     * single-with-id, live feed, then by parsed local id: local open for 1 or 2, diff stream, new
     * follow feed, or the raw feed. The order matters: a key matching an earlier test never
     * reaches a later one.
     */
    private boolean loadInternal(@NonNull String localId) {
        ItemRepository itemRepo = repoFactory.getFeedRepository(dataKey);
        // For a fixed list the first item is taken as the stream seed below, so a diff stream
        // needs a non-empty list here.
        if (!isSingleWithId() && itemRepo instanceof NoPagingRepository) {
            noPagingRepo = (NoPagingRepository) itemRepo;
            List<FeedItem> items = noPagingRepo.getList();
            itemListLive.setValue(items);
            locatePosition(items, localId);

            // Diff-stream fixed lists seed the stream from their first item, not from the item
            // found by locatePosition.
            if (diffStreamHelper.isDiffStream(dataKey)) {
                detailItem = items.get(0);
                anchorItem = detailItem;
                UrlBuilder urlBuilder = new UrlBuilder(dataKey.getUrl());
                urlBuilder.addParam("related_item_id", parseItemId(localId));
                dataKey = FeedDataKey.buildKey(dataKey.getLabel(), urlBuilder.build(), dataKey.getId());

                detailStreamRepo.init(dataKey, detailItem);
            } else if (hasFeedUrl()){
                // further pages of a list with a feed url come from the search repository
                startListing(items);
            }
        } else if (isSingleWithId()) {
            // In profile mode with a real user id the single item is shown and then the user's
            // profile feed is loaded behind it.
            if (profileMode && profileUserId > 0) {
                reloadWithRepository(localId);
            } else {
                List<FeedItem> tmpList = buildItemsFor(localId);
                noPagingRepo.setList(tmpList);
                itemListLive.setValue(tmpList);
            }
        } else if (isLiveFeed()) {
            List<FeedItem> items = buildItemsFor(localId);
            noPagingRepo.setList(items);
            itemListLive.setValue(items);
        } else {
            // 0 when the local id does not parse.
            long shareId = parseItemId(localId);
            if (shareId == 2L || shareId == 1L) {
                loadByLocalType(shareId);
            } else if (diffStreamHelper.isDiffStream(dataKey)) {
                // Key id 12 with no local id has no item to seed from, so the stream starts empty.
                if (dataKey.getId() == 12L && TextUtils.isEmpty(localId)) {
                    return startDrawPreload();
                }
                return loadDiffStreamItem(localId, shareId, itemRepo);
            } else if (FollowFeedKeys.isNewFollowFeed(userCenter.isLogin(), dataKey)) {
                ItemRepository iRepo = repoFactory.getFeedRepository(dataKey);
                if (iRepo == null) {
                    return false;
                }
                PagingListing<FeedItem> listing = iRepo.getListing();
                followRepo.start(dataKey, listing, shareId);
                listingLive.setValue(followRepo.getListing());
                itemListLive.setValue(followRepo.getInitialList());
                detailPos.setValue(followRepo.getInitialPosition());
                if (iRepo instanceof ShareItemProvider) {
                    feedExtra = ((ShareItemProvider) iRepo).getDetailFeedShareItem();
                }
            } else {
                // A FeedRepository is the only case where anchorItem and, for published feeds,
                // profileAdHelper are set for ad insertion.
                if (itemRepo instanceof FeedRepository) {
                    feedRepository = (IFeedRepository) repoFactory.getFeedRepository(dataKey);
                    anchorItem = feedRepository.getFeedItem(startKey);
                    if (feedRepository instanceof PublishFeedRepository) {
                        profileAdHelper = ((PublishFeedRepository) itemRepo).getProfileAdService();
                    }
                } else if (itemRepo instanceof BaseFeedRepository) {
                    // Returns here, so BaseFeedRepository loads skip loadMoreFromRepo and its
                    // detail_loadmore tag.
                    return loadFromBaseRepository(localId, (BaseFeedRepository) itemRepo);
                }
                return loadMoreFromRepo(localId);
            }
        }
        return true;
    }

    /**
     * Sets detailPos to the first item whose mix id matches; with no match or an empty list the
     * position is left as it was.
     */
    private void locatePosition(List<FeedItem> items, @Nullable String localId) {
        if (!Lists.isEmpty(items)) {
            for (int i = 0, size = items.size(); i < size; i++) {
                final FeedItem item = items.get(i);
                if (item != null && item.item != null && SuffixKeyUtils.equal(item.item.getMixId(), localId)) {
                    detailPos.setValue(i);
                    return;
                }
            }
        }
    }

    /**
     * Stores the opened item's raw feed index when it is found; a miss keeps the old drawPos. The
     * scale reset happens for any FeedRepository.
     */
    private void updateRepoIndex(ItemRepository repo, String localId) {
        if (repo instanceof FeedRepository) {
            int feedPosition = ((FeedRepository) repo).index(localId);
            if (feedPosition >= 0) {
                drawPos = feedPosition;
            }
            //New item fell, reset save scale to 0
            savedCoverScale = 0;
        }
    }

    /**
     * Reads the part before the first underscore, or the whole string; "123_456" gives 123. Any
     * parse failure, including an empty string, gives 0.
     */
    private long parseItemId(@NonNull String localId) {
        long result = 0;
        try {
            if (localId.contains("_")) {
                result = Long.parseLong(localId.split("_")[0]);
            } else {
                result = Long.parseLong(localId);
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Wraps a media as a one-item list with type 3, the form buildItemsFor returns for media.
     */
    private List<FeedItem> mediaToItems(Media media) {
        FeedItem feedItem = new FeedItem();
        feedItem.item = media;
        feedItem.type = 3;

        return wrapItem(feedItem);
    }

    /**
     * Returns a one-item list for the key: the feed's own item for ads, the feed's media when
     * there is one, or else a new Media with the id and sub id parsed from the key.
     */
    private List<FeedItem> buildItemsFor(@NonNull String localId) {
        List<FeedItem> tmpList;
        FeedItem nativeFeedItem = repoFactory.getFeedItem(dataKey, localId);
        // Ad items are passed through unchanged so their ad data is kept.
        if (nativeFeedItem != null && nativeFeedItem.item instanceof SSAd) {
            tmpList = new ArrayList<>();
            tmpList.add(nativeFeedItem);
        } else {
            Media media;
            if (nativeFeedItem != null && nativeFeedItem.item instanceof Media) {
                media = (Media) nativeFeedItem.item;
            } else {
                // "123_456" gives id 123 and sub id 456; "123" has no second part, so the sub id
                // stays 0.
                long id = parseItemId(localId);
                long mixId = 0;
                try {
                    mixId = Long.parseLong(localId.split("_")[1]);
                } catch (Exception ignore) {
                }
                media = new Media();
                media.setId(id);
                media.setSubId(mixId);
            }
            tmpList = mediaToItems(media);
        }
        return tmpList;
    }

    /**
     * Builds the other_profile key whose url comes from the profile repository and whose id is the
     * user id; reloadWithRepository uses it to find that repository.
     */
    private FeedDataKey buildProfileFeedKey(long profileUserId, String profileSecId) {
        String url = PreProfileRepository.getProfileUrl(profileUserId, profileSecId);
        return FeedDataKey.buildKey("other_profile", url, profileUserId);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops a delayed stream restart from running after the view model is cleared.
        mainHandler.removeCallbacksAndMessages(null);
        // Detaches the forwarding observer so the last paged list no longer holds this view model.
        if (pagedListSource != null && pagedListObserver != null) {
            pagedListSource.removeObserver(pagedListObserver);
        }
    }

    /**
     * Retries the listing in two cases checked independently: an auto-go open whose stream failed,
     * and a key with id 12 whose preload stream failed. Both can retry in one call.
     */
    public void retryAutoGoDetail() {
        if (autoGoDetail && autoGoNetworkState.getValue() != null && autoGoNetworkState.getValue().isFailed()
                && listingLive.getValue() != null) {
            listingLive.getValue().retry();
        }
        if (isSpecialFeedId() && oneDrawNetworkState.getValue() != null && oneDrawNetworkState.getValue().isFailed()
                && listingLive.getValue() != null) {
            listingLive.getValue().retry();
        }
    }

    /**
     * Reloads the whole current listing so pin changes show up.
     */
    public void refreshOnMediaPinStatusChanged() {
        if (listingLive != null && listingLive.getValue() != null) {
            listingLive.getValue().refresh();
        }
    }

    /**
     * Retries only when the listing's own network state says it failed; other states are left
     * alone.
     */
    public void retryWhenFailed() {
        if (listingLive != null && listingLive.getValue() != null) {
            PagingListing<FeedItem> listing = listingLive.getValue();
            LiveData<NetworkStat> stat = listing.getNetworkStat();
            boolean isFailed = stat != null && stat.getValue() != null && stat.getValue().isFailed();
            if (isFailed) {
                listing.retry();
            }
        }
    }

    /**
     * Collects the repositories in play, in this order: feed repository if set, detail stream,
     * then search repository (only with a feed url) and the fixed list repository.
     */
    public List<ItemRepository> itemRepository() {
        List<ItemRepository> itemRepositories = new ArrayList<>();
        if (feedRepository != null) {
            itemRepositories.add(feedRepository);
        }
        // Added even when this load did not use the detail stream.
        itemRepositories.add(detailStreamRepo);

        if (noPagingRepo != null) {
            if (hasFeedUrl()) {
                itemRepositories.add(searchRepoLazy.get());
            }
            itemRepositories.add(noPagingRepo);
        }
        return itemRepositories;
    }
}
