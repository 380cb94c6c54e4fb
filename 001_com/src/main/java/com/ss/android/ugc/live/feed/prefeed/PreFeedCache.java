/*
 * Starts the first feed request at launch on its own thread and hands its result out once, and
 * keeps one feed response as JSON in shared preferences for reuse on a later launch. doPreFeed
 * calls startPreFeed, which builds the first shown tab's URL, adds a performance_scene parameter
 * and runs callFeed on a new thread that pushes the response or error into a BehaviorSubject.
 * consumePreFeed and consumeLocalCachedFeed each give their result at most once, and only to a
 * caller whose URL matches the first tab's URL. maybeCacheFeed relays later feed requests and
 * saves qualifying responses, while atomic flags and blocks synchronized on this instance guard
 * the cache state that several threads share.
 */
package com.ss.android.ugc.live.feed.prefeed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;
import com.ss.android.ugc.core.feed.monitor.RefreshType;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.live.detail.click.LotteryEggTracker;
import com.ss.android.ugc.live.feed.ad.LastAdItemHelper;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.api.FeedQueryMap;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.symphony.FeedSymphony;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.splash.TopViewSplashHelper;
import com.ss.android.ugc.thermometer.annotation.MeasureFunction;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class PreFeedCache implements PreFeedRepository {
    private TabRepository tabProvider;
    private DiffStreamConfig diffStreamManager;
    private Lazy<FeedApi> feedApi;
    private Context context;
    private Lazy<Gson> gson;
    private FeedSymphony hbInfoProvider;
    private ILaunchMonitor launchMonitor;
    private Lazy<AppVersionProvider> lazySettings;
    private MinorStatusManager minorControl;
    private FeedRefreshListener refreshMonitor;
    private TabConfig tabConfig;

    /**
     * Holds the launch request's subject from startPreFeed until takePreFeed hands it out and
     * clears it; preFeedStarted allows one request per instance and preFeedConsumed allows one
     * handout.
     */
    private AtomicReference<Observable<ListResponse<FeedItem>>> preFeedObservable = new AtomicReference<>(null);
    private AtomicBoolean preFeedStarted = new AtomicBoolean(false);
    private AtomicBoolean preFeedConsumed = new AtomicBoolean(false);

    /**
     * Cache state: cacheLoaded means preferences were read once, cacheHasData means that read gave
     * a response, cacheConsumed means takeCachedFeed has run, and cacheWritten means saveFeedCache
     * stored a response in this process.
     */
    private AtomicReference<ListResponse<FeedItem>> cachedResponse = new AtomicReference<>(null);
    private AtomicBoolean cacheLoaded = new AtomicBoolean(false);
    private AtomicBoolean cacheHasData = new AtomicBoolean(false);
    private AtomicBoolean cacheConsumed = new AtomicBoolean(false);
    private AtomicBoolean cacheWritten = new AtomicBoolean(false);
    /**
     * Computed once from the first shown tab and then reused, so later tab changes do not alter
     * them.
     */
    private String cachedEvent;
    private String cachedUrl;

    private FeedDataKey feedDataKey;

    private boolean isFeedCacheEnabled() {
        return false;
    }

    /**
     * A response is saved only if it has at least one item, caching is enabled and the request
     * came from the first tab's URL; isRefresh does not affect the decision.
     */
    private boolean canCacheResponse(
            ListResponse<FeedItem> response, String tabFrom, boolean isRefresh) {
        return response != null
                && response.data != null
                && !response.data.isEmpty()
                && isFeedCacheEnabled()
                && isSameFeedUrl(tabFrom);
    }

    private TabItem getFirstShowTab() {
        return TabItem.getTabById(tabConfig.getFirstShowTabId());
    }

    private int getMinorControlStatus() {
        return minorControl.currentStatusOpen() ? 1 : 0;
    }

    /**
     * The key is built once from the event, URL and tab id, so getFeedEvent and getFeedUrl must
     * give stable values, which their own caching ensures.
     */
    private FeedDataKey getFeedDataKey() {
        if (feedDataKey == null) {
            feedDataKey = FeedDataKey.buildKey(getFeedEvent(), getFeedUrl(),
                    tabConfig.getFirstShowTabId());
        }
        return feedDataKey;
    }

    /**
     * Only the first caller gets the observable; every later call returns null. If the first call
     * comes before startPreFeed has set the subject, it also gets null, and no later call can
     * recover it.
     */
    private Observable<ListResponse<FeedItem>> takePreFeed() {
        return preFeedConsumed.compareAndSet(false, true)
                ? preFeedObservable.getAndSet(null) : null;
    }

    /**
     * Falls back to "video" when there is no first tab or its event is empty.
     */
    private String getFeedEvent() {
        if (this.cachedEvent != null) {
            return this.cachedEvent;
        }
        TabItem tab = getFirstShowTab();
        if (tab != null && !TextUtils.isEmpty(tab.getEvent())) {
            this.cachedEvent = tab.getEvent();
        } else {
            this.cachedEvent = "video";
        }
        return this.cachedEvent;
    }

    /**
     * A tab URL is reduced to path plus "?" plus query, dropping scheme and host, so it compares
     * equal to the normalized form of any full URL a caller passes.
     */
    private String getFeedUrl() {
        if (this.cachedUrl != null) {
            return this.cachedUrl;
        }
        TabItem tab = getFirstShowTab();
        if (tab != null && !TextUtils.isEmpty(tab.getUrl())) {
            Uri uri = Uri.parse(tab.getUrl());
            this.cachedUrl = uri.getPath() + "?"+ uri.getQuery();
        } else {
            this.cachedUrl = tabConfig.getDefaultUrl();
        }
        return this.cachedUrl;
    }

    @Override
    public Observable<ListResponse<FeedItem>> consumePreFeed(String from) {
        // A caller asking for a different tab gets null and leaves the launch result untaken.
        return !isSameFeedUrl(from) ? null : takePreFeed();
    }

    /**
     * Shared by all instances and created lazily with double-checked locking; volatile makes the
     * assigned instance visible to other threads.
     */
    private static volatile SharedPreferences prefs;

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            synchronized (PreFeedCache.class) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences(
                            "hotsoon_feed_cache_perf", Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    /**
     * Only non-empty http URLs are reduced to path and query; relative paths such as the defaults,
     * empty strings and null pass through unchanged.
     */
    private String normalizeUrl(String fromUrl) {
        String url = fromUrl;
        if (!TextUtils.isEmpty(url) && AppUtils.isHttpUrl(url)) {
            Uri uri = Uri.parse(url);
            url = uri.getPath() + "?" +uri.getQuery();
        }
        return url;
    }

    @Override
    public Observable<ListResponse<FeedItem>> consumeLocalCachedFeed(String from) {
        // takeCachedFeed runs for any matching caller and consumes the cache even when caching is
        // disabled and null is returned.
        if (!isSameFeedUrl(from)) {
            return null;
        }
        ListResponse<FeedItem> response = takeCachedFeed(context, gson.get());
        Observable<ListResponse<FeedItem>> responseObservable = null;
        if (response != null) {
            // A BehaviorSubject replays its latest value, so a subscriber that attaches later
            // still receives the cached response.
            BehaviorSubject<ListResponse<FeedItem>> result = BehaviorSubject
                    .create();
            result.onNext(response);
            responseObservable = result;
        }

        if (isFeedCacheEnabled() && responseObservable != null) {
        }
        return !isFeedCacheEnabled() ? null : responseObservable;
    }

    private boolean isSameFeedUrl(String url) {
        return TextUtils.equals(normalizeUrl(url), normalizeUrl(getFeedUrl()));
    }

    /**
     * Scans every header, so the last content-type header decides the result; the match on the
     * value is exact, ignoring case.
     */
    private <T> boolean isProtobufResponse(SsResponse<T> response) {
        boolean isProtobuf = false;
        if (response.headers() != null) {
            for (Header header: response.headers()) {
                if (header.getName().equalsIgnoreCase("content-type")) {
                    isProtobuf = header.getValue().equalsIgnoreCase("application/x-protobuf");
                }
            }
        }
        return isProtobuf;
    }

    @Override
    public void doPreFeed(boolean isRefresh, long previousId) {
        // The request starts first, then the monitor records a PRE_FEED touch-up and a request
        // start under the same feed key.
        startPreFeed(isRefresh, previousId);
        refreshMonitor.onRefreshTouchUp(getFeedDataKey(), RefreshType.PRE_FEED, true);
        refreshMonitor.onRefreshRequestStart(getFeedDataKey());
    }

    private ListResponse<FeedItem> takeCachedFeed(Context context, Gson gson) {
        ListResponse<FeedItem> response = null;
        loadCacheFromPrefs(context, gson);
        // Only the first call takes the response. Unless this process has already saved a new
        // response, the stored entry is overwritten with an empty string, so the next launch loads
        // nothing from it.
        if (cacheConsumed.compareAndSet(false, true)) {

            response = cachedResponse.getAndSet(null);
            // The check and clear share the lock with saveFeedCache, so a save cannot fall between
            // them and then be erased.
            synchronized (this) {
                if (!cacheWritten.get()) {
                    getPrefs(context).edit().putString("last_feed_cache", "").apply();
                }
            }
        }
        return response;
    }

    /**
     * Preferences are read and parsed outside the lock, so two threads may both parse, but the
     * second check lets only the first result be stored. A missing, empty or unparseable entry
     * leaves cachedResponse null and cacheHasData false.
     */
    private void loadCacheFromPrefs(Context context, Gson gson) {
        synchronized (this) {
            if (cacheLoaded.get()) {
                return;
            }
        }

        String savedCache = getPrefs(context).getString("last_feed_cache", null);
        ListResponse<FeedItem> response = null;
        if (!TextUtils.isEmpty(savedCache)) {
            try {
                response = gson.fromJson(savedCache,
                        new TypeToken<ListResponse<FeedItem>>() {
                        }.getType());
            } catch (Throwable throwable) {
                // an unreadable cache is treated as absent
            }
        }

        synchronized (this) {
            if (!cacheLoaded.get()) {
                cachedResponse.set(response);
                cacheLoaded.set(true);
                cacheHasData.set(response != null);
            }
        }
    }

    @MeasureFunction(message = "preload-feed-doPreFeedInternal", tag = "launch-profile")
    private void startPreFeed(boolean isRefresh, long previousId) {
        // compareAndSet makes repeated calls start no further request.
        if (preFeedStarted.compareAndSet(false, true)) {
            if (isFeedCacheEnabled()) {
                loadCacheFromPrefs(context, gson.get());
                // When cached data exists, no network request is made and preFeedObservable stays
                // null, so consumePreFeed returns null.
                if (cacheHasData.get()) {
                    return;
                }
            }

            String url = getFeedUrl();

            UrlBuilder builder = new UrlBuilder(url);
            // Differing last and current version codes mark the launch as first_start; equal ones
            // mark it cold_start.
            if (lazySettings.get().getLastVersionCode() != lazySettings
                    .get().getVersionCode()) {
                builder.addParam("performance_scene", "first_start");
            } else {
                builder.addParam("performance_scene", "cold_start");
            }

            BehaviorSubject<ListResponse<FeedItem>> behaviorSubject = BehaviorSubject
                    .create();

            // The thread starts before the subject is stored; a response that arrives first is
            // still replayed to later subscribers by the BehaviorSubject.
            startPreFetchThread(builder.build(), behaviorSubject, isRefresh, previousId);
            preFeedObservable.set(behaviorSubject);
        }
    }

    @Override
    public Observable<ListResponse<FeedItem>> maybeCacheFeed(
            Observable<ListResponse<FeedItem>> feedRequest,
            String fromTabInfo, boolean isRefresh) {
        final BehaviorSubject<ListResponse<FeedItem>> o = BehaviorSubject
                .create();

        // Each emitted response is saved if allowed and then forwarded on the io scheduler; errors
        // reach the returned subject through SubjectErrorConsumer.
        feedRequest.subscribeOn(Schedulers.io()).subscribe(
                (Consumer<ListResponse<FeedItem>>) response -> {
                    if (canCacheResponse(response, fromTabInfo, isRefresh)) {
                        saveFeedCache(context, response, gson.get());
                    }
                    o.onNext(response);

                }, SubjectErrorConsumer.create(o));
        return o;
    }

    private void saveFeedCache(
            Context context, ListResponse<FeedItem> response,
            Gson gson) {
        // Loading first sets cacheLoaded, so a later takeCachedFeed does not re-read the entry
        // written here; it gets the response that was stored before this write.
        loadCacheFromPrefs(context, gson);
        synchronized (this) {
            getPrefs(context).edit()
                    .putString("last_feed_cache", gson.toJson(response)).apply();
            cacheWritten.set(true);
        }
    }

    private void startPreFetchThread(
            String url,
            BehaviorSubject<ListResponse<FeedItem>> behaviorSubject,
            boolean isRefresh, long previousId) {

        // Start is recorded on the calling thread; callFeed records the end with or without feed
        // data.
        launchMonitor.monitorFirstFeedStart();

        new Thread(
                () -> callFeed(url, behaviorSubject, isRefresh, previousId),
                "preload-feed-thread"
        ).start();

    }

    @MeasureFunction(message = "preload-feed-callFeed", tag = "launch-profile")
    private void callFeed(
            String url,
            BehaviorSubject<ListResponse<FeedItem>> behaviorSubject,
            boolean isRefresh, long pid) {
        try {
            Call<ListResponse<FeedItem>> feedCall;
            // Calling getFeedDataKey here also initializes feedDataKey before the field is read
            // directly in the monitor call below.
            int diffStreamParams = diffStreamManager.diffStreamParams(getFeedDataKey());

            String hbInfo = hbInfoProvider != null ? hbInfoProvider.getHBInfo() : null;
            String gaid = hbInfoProvider != null ? hbInfoProvider.getGaid() : null;
            String adUserAgent = hbInfoProvider != null ? hbInfoProvider.getAdUserAgent() : null;

            // A refresh requests with reqFrom draw_refresh and diffStream 1, and adds relatedId
            // only for a positive pid. The other path uses the tab's default reqFrom, omits
            // diffStream when the configured value is negative, and adds the splash ad id.
            if (isRefresh) {
                FeedQueryMap builder = FeedQueryMap.withCount(20)
                        .minTime(0).offset(0).reqFrom("draw_refresh")
                        .diffStream(1).hbInfo(hbInfo).gAid(gaid)
                        .adUserAgent(adUserAgent)
                        .minorControlStatus(getMinorControlStatus())
                        .lastAdItems(LastAdItemHelper.getInfo(1))
                        .nSkipped(LotteryEggTracker.INSTANCE.getSkippedItemCount())
                        .nViewed(LotteryEggTracker.INSTANCE.getViewedItemCount())
                        .secsVideoWatching(
                                LotteryEggTracker.INSTANCE.getSecsVideoWatched());
                if (pid > 0){
                    builder.relatedId(pid);
                }
                feedCall = feedApi.get().feedInitialSynchronized(url, builder);

                if (TopViewSplashHelper.isTopView()) {
                    TopViewSplashHelper.logTopViewEvent("Showing top view splash but go detail with " + url);
                }

            } else {

                String splashAdId = TopViewSplashHelper.getSplashAdId();
                FeedQueryMap builder = FeedQueryMap.withCount(20).minTime(0).offset(0)
                        .reqFrom(tabConfig.getDefaultReqFrom())
                        .diffStream(diffStreamParams >= 0 ? diffStreamParams : null)
                        .hbInfo(hbInfo).gAid(gaid).splashAdId(splashAdId).adUserAgent(adUserAgent)
                        .minorControlStatus(getMinorControlStatus())
                        .lastAdItems(LastAdItemHelper.getInfo(1))
                        .nSkipped(LotteryEggTracker.INSTANCE.getSkippedItemCount())
                        .nViewed(LotteryEggTracker.INSTANCE.getViewedItemCount())
                        .secsVideoWatching(LotteryEggTracker.INSTANCE.getSecsVideoWatched());

                feedCall = feedApi.get().feedInitialSynchronized(url, builder);
                if (TopViewSplashHelper.isTopView()) {
                    TopViewSplashHelper.logTopViewEvent("Showing top view splash and request feed with splash ad id " + splashAdId + " for " + url);
                }
            }
            // execute blocks this background thread until the response arrives; any exception,
            // including one from building the query, falls to the catch below.
            SsResponse<ListResponse<FeedItem>> response = feedCall.execute();
            ListResponse<FeedItem> feedResponse = response.body();
            if (feedResponse != null) {
                LastAdItemHelper.refresh(1, feedResponse);
            }
            refreshMonitor.onRefreshResponse(feedDataKey, feedResponse);
            behaviorSubject.onNext(feedResponse);

            // hasFeed is true only for a non-null body with a non-empty item list.
            boolean hasFeed = feedResponse != null && feedResponse.data != null
                    && !feedResponse.data.isEmpty();
            launchMonitor.monitorFirstFeedEnd(hasFeed, isProtobufResponse(response));
        } catch (Throwable throwable) {
            // Failures go to subscribers as an error, and the launch monitor records an end with
            // no feed and no protobuf.
            behaviorSubject.onError(throwable);
            launchMonitor.monitorFirstFeedEnd(false, false);
        }

    }

    public PreFeedCache(TabRepository tabProvider, DiffStreamConfig diffStreamManager, Lazy<FeedApi> feedApi, Context context, Lazy<Gson> gson, FeedSymphony hbInfoProvider, ILaunchMonitor launchMonitor, Lazy<AppVersionProvider> lazySettings, MinorStatusManager minorControl, FeedRefreshListener refreshMonitor, TabShowService tabShowService) {
        this.tabProvider = tabProvider;
        this.diffStreamManager = diffStreamManager;
        this.feedApi = feedApi;
        this.context = context;
        this.gson = gson;
        this.hbInfoProvider = hbInfoProvider;
        this.launchMonitor = launchMonitor;
        this.lazySettings = lazySettings;
        this.minorControl = minorControl;
        this.refreshMonitor = refreshMonitor;
        // Only the tab show service is used to build TabConfig; the rest of the injected
        // dependencies are kept as fields.
        this.tabConfig = new TabConfig(tabShowService);
    }

    private static class TabConfig {
        /**
         * Zero means not yet computed; afterwards it holds 12 or 5 depending on whether the
         * recommend tab shows first.
         */
        private long firstShowTabId;
        private TabShowService settings;

        public long getFirstShowTabId() {
            if (firstShowTabId != 0) {
                return  firstShowTabId;
            }

            firstShowTabId =  settings.firstShowRecommend()
                    ? 12 : 5;
            return firstShowTabId;

        }

        public String getDefaultUrl() {
            // Tab id 12 selects the URL with feed_mode=2, and any other id selects the tab_id=5
            // URL.
            return getFirstShowTabId() == 12
                    ? "/hotsoon/feed/?type=video&tab_id=12&feed_mode=2"
                    : "/hotsoon/feed/?type=video&tab_id=5";
        }

        public String getDefaultReqFrom() {
            return getFirstShowTabId() == 12 ? "draw_enter_auto" : "enter_auto";
        }

        TabConfig(TabShowService settings) {
            this.settings = settings;
        }
    }
}
