/*
 * Prefetches another user's profile and the first page of their published items, storing the page
 * in caches keyed by the profile URL. After init sets the user, queryUser fetches the profile by
 * secUserId or, when that is empty, by numeric id, and stores it in the user center. queryList
 * builds a 20-item query on an io thread, requests the profile URL, and on the main thread fills
 * the item and extra caches only if they are still empty and the user is visible. Every
 * subscription goes into one CompositeDisposable, cleared on ON_DESTROY, which also drops the
 * cached page when no feed repository holds the key.
 */
package com.ss.android.ugc.live.detail.preprofile;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.frameworks.baselib.network.http.util.k;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.live.detail.click.LotteryEggTracker;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.api.FeedQueryMap;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PreProfileRepository implements LifecycleObserver {
    private IUserCenter userCenter;
    private FeedApi feedApi;

    private ExtraCache<FeedDataKey, Extra> extraCache;
    private FeedItemCache<FeedDataKey, FeedItem> feedItemCache;
    private FeedDataManager feedRepository;
    private MinorStatusManager minorControlService;
    private LinkDataHelper linkDataFetcher;

    /**
     * Holds every request started by queryUser and queryList, including the inner feed request, so
     * one clear() cancels them all.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by init; keys and URLs are built from these, so calls made before init use userId 0 and
     * a null secUserId.
     */
    private long userId;
    private String secUserId;
    /**
     * Starts true; while false, feed responses reaching the main thread are dropped instead of
     * cached.
     */
    private boolean userVisible = true;

    private static boolean isMinorControlOpen() {
        return GraphProvider.combinationGraph().provideIMinorControlService().currentStatusOpen();
    }

    public PreProfileRepository(IUserCenter userCenter, FeedApi feedApi,
                                ExtraCache<FeedDataKey, Extra> extraCache,
                                FeedItemCache<FeedDataKey, FeedItem> feedItemCache,
                                FeedDataManager feedRepository,
                                MinorStatusManager minorControlService,
                                LinkDataHelper linkDataFetcher) {
        this.userCenter = userCenter;
        this.feedApi = feedApi;
        this.extraCache = extraCache;
        this.feedItemCache = feedItemCache;
        this.minorControlService = minorControlService;
        this.feedRepository = feedRepository;
        this.linkDataFetcher = linkDataFetcher;
    }

    /**
     * Built from the same inputs as the request URL in queryList, so the cached page and the
     * request share one key; because getProfileUrl reads the current user and minor-control
     * status, the key changes if either changes between calls.
     */
    private FeedDataKey buildFeedKey() {
        return FeedDataKey.buildKey("other_profile", getProfileUrl(userId, secUserId), this.userId);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Disposing first cancels pending requests, so no response can refill the caches after
        // they are cleared below.
        disposables.clear();
        FeedDataKey key = buildFeedKey();
        // 如果没有对应的 FeedRepository，则清理缓存
        if (!(feedRepository.getFeedRepository(key) != null)) {
            feedItemCache.clear(key);
            extraCache.delete(key);
        }
    }

    public PreProfileRepository init(long userId, String secUserId) {
        this.userId = userId;
        this.secUserId = secUserId;
        return this;
    }

    public PreProfileRepository queryList() {
        String url = getProfileUrl(userId, secUserId);
        FeedDataKey key = buildFeedKey();
        // Skips the network entirely when a page is already cached for this key.
        if (Lists.isEmpty(feedItemCache.get(key))) {
            // Built lazily on an io thread when subscribed; count 20, offset 0 and min time 0
            // request the first page, and the minor flag is 1 when the minor-control status is
            // open, else 0.
            addDisposable(Observable.fromCallable(() -> {
                return FeedQueryMap.withCount(20L)
                        .minTime(0L)
                        .offset(0L)
                        .reqFrom("feed_preload")
                        .diffStream(null)
                        .hbInfo(null)
                        .gAid(null)
                        .adUserAgent(null)
                        .minorControlStatus(minorControlService.currentStatusOpen() ? 1 : 0)
                        .lastAdItems(null)
                        .nSkipped(LotteryEggTracker.INSTANCE.getSkippedItemCount())
                        .nViewed(LotteryEggTracker.INSTANCE.getViewedItemCount())
                        .secsVideoWatching(LotteryEggTracker.INSTANCE.getSecsVideoWatched());
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(map -> {
                        // The inner request joins the same container, so onDestroy cancels it too;
                        // results move to the main thread before the visibility filter and cache
                        // writes run.
                        addDisposable(feedApi.feedInitial(url, map)
                                .observeOn(AndroidSchedulers.mainThread())
                                .filter(feedResponseListResponse -> userVisible)
                                .subscribe(response -> {
                                    // Checked again after the response arrives, so a page already
                                    // present is kept rather than overwritten.
                                    if (Lists.isEmpty(feedItemCache.get(key))) {
                                        ArrayList<FeedItem> list = new ArrayList<>(response.data);
                                        // The extra is flagged as prefetched before caching; the
                                        // list is a new ArrayList of response.data and is also
                                        // passed on for link data.
                                        response.extra.setPrefetchFlag(true);
                                        extraCache.put(key, response.extra);
                                        feedItemCache.put(key, list);
                                        linkDataFetcher.fetchLinkDatas(list, false, "author");
                                    }
                                }, FeedListErrorConsumer.instance));
                    }, throwable -> {
                        // ignore
                    }));
        }
        return this;
    }

    public PreProfileRepository queryUser() {
        // A null or empty secUserId means a lookup by numeric id; either way the result updates
        // the user center and marks the numeric id as prequeried.
        if (TextUtils.isEmpty(secUserId)) {
            addDisposable(userCenter.queryProfileWithId(userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                        userCenter.update(user);
                        userCenter.setPreQuery(userId);
                    }, LongUserErrorConsumer.instance));
        } else {
            addDisposable(userCenter.queryProfileWithId(secUserId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                        userCenter.update(user);
                        userCenter.setPreQuery(userId);
                    }, StringUserErrorConsumer.instance));
        }
        return this;
    }

    /**
     * Only gates responses that arrive later; a page already cached stays.
     */
    public void onUserVisible(boolean visible) {
        userVisible = visible;
    }

    private void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Compares against the signed-in user's id from the global graph, not the injected user
     * center.
     */
    private static boolean isCurrentUser(long pId) {
        return GraphProvider.combinationGraph().provideIUserCenter().currentUserId() == pId;
    }

    /**
     * With an empty pSecId, for example pId 42, the path template is formatted with 42 and neither
     * the current user nor minor status is read. With a secUserId, the base path depends on
     * whether pId is the signed-in user, pSecId goes in as to_user_id, and mix_picture 1 is added
     * only outside the i18n build when minor control is off.
     */
    public static String getProfileUrl(long pId, String pSecId) {
        if (TextUtils.isEmpty(pSecId)) {// a long userId
            String url = TimeFormatUtils.format("/hotsoon/user/%d/items/", pId);
            ALogWrapper.d("userProfileFetch", "user published url = /hotsoon/user/%d/items/");
            return url;
        }
        k builder = new k(isCurrentUser(pId) ? "/hotsoon/item/profile/self_published_list/" : "/hotsoon/item/profile/published_list/");
        builder.addParam("to_user_id", pSecId);
        boolean mixPicture = !AppConfig2.IS_I18N && !isMinorControlOpen();
        if (mixPicture) {
            builder.addParam("mix_picture", 1);
        }
        String url = builder.build();
        ALogWrapper.d("userProfileFetch", "user published url = " + (isCurrentUser(pId) ? "/hotsoon/item/profile/self_published_list/" : "/hotsoon/item/profile/published_list/"));
        return url;
    }
}
