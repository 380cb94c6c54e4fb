/*
 * FeedApi decorator that routes feed loads through a PreFeedRepository. For the initial feed it
 * prefers a locally cached response, then a pre-fetched one, and only then the wrapped network
 * api. Paged feeds and every initial result except the local-cache one pass through
 * maybeCacheFeed. An app-quit subscription sets a flag that takeSplashAdId reads and clears,
 * deciding whether a splash ad id is attached to a network initial request.
 */
package com.ss.android.ugc.live.feed.prefeed;

import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.api.FeedQueryMap;
import com.ss.android.ugc.live.setting.AdSettingKeys;
import com.ss.android.ugc.live.splash.SplashHelper;
import com.ss.android.ugc.live.splash.TopViewSplashHelper;

import io.reactivex.Observable;

public class PrefeedFeedApi implements FeedApi {

    private FeedApi feedApi;
    private PreFeedRepository preFeedRepository;

    /**
     * Set by the appQuit subscription and cleared only inside takeSplashAdId, so it stays set
     * until the next initial request that goes to the network without a caller-supplied splash ad
     * id.
     */
    private boolean hasAppQuit;

    public PrefeedFeedApi(FeedApi feedApi, PreFeedRepository preFeedRepository,
            ActivityMonitor activityMonitor) {
        this.feedApi = feedApi;
        this.preFeedRepository = preFeedRepository;
        if (activityMonitor != null) {
            // Any value emitted on appQuit marks the quit, whatever its number. Errors go to
            // NoOpConsumer, so a failing stream is silently ignored and leaves the flag unchanged.
            activityMonitor.appQuit().subscribe(integer -> {
                hasAppQuit = true;
            }, NoOpConsumer.INSTANCE);
        }
    }

    @Override
    public Observable<ListResponse<FeedItem>> feedAfter(String hashTag, FeedQueryMap oParams) {
        return preFeedRepository.maybeCacheFeed(feedApi.feedAfter(hashTag, oParams), hashTag,
                true);
    }

    @Override
    public Call<ListResponse<FeedItem>> feedInitialSynchronized(String string,
            FeedQueryMap oParams) {
        // This path goes straight to the wrapped api and never consults the pre-feed repository;
        // only a top-view log entry is added.
        if (TopViewSplashHelper.isTopView()) {
            TopViewSplashHelper.logTopViewEvent("request feed4 without prefeed with " + string);
        }
        return feedApi.feedInitialSynchronized(string, oParams);
    }

    @Override
    public Observable<ListResponse<FeedItem>> feedInitial(String hashTag, FeedQueryMap oParams) {
        Observable<ListResponse<FeedItem>> result;
        // A locally cached feed wins outright and is returned without going through
        // maybeCacheFeed.
        if ((result = preFeedRepository.consumeLocalCachedFeed(hashTag)) != null) {
            return result;
        }
        // A null from consumePreFeed means no pre-fetched response is available, so the request
        // falls back to the network.
        if ((result = preFeedRepository.consumePreFeed(hashTag)) == null) {
            // A splash ad id already set by the caller is kept, and takeSplashAdId, with its side
            // effects on the flags, runs only when none was set.
            if (oParams.getSplashAdId() == null) {
                oParams.splashAdId(takeSplashAdId());
            }
            result = feedApi.feedInitial(hashTag, oParams);

            if (TopViewSplashHelper.isTopView()) {
                TopViewSplashHelper.logTopViewEvent("request feed1 without prefeed with " + hashTag);
            }
        }
        return preFeedRepository.maybeCacheFeed(result, hashTag, true);
    }

    // The splash ad id is sent after an app quit (if enabled) or once when explicitly requested.
    private String takeSplashAdId() {
        String splashAdId = null;
        // The app-quit route needs both the splash config switch and a quit since the last take.
        // If the config is off, this route is skipped even when the flag is set.
        if (AdSettingKeys.SPLASH_CONFIG.getValue().isTopviewEnableAppQuit() && hasAppQuit) {
            splashAdId = TopViewSplashHelper.getSplashAdId();
        }
        // A pending request from SplashHelper adds an id only when none was found above, and the
        // request flag is cleared either way. For example, with the config off, a pending request
        // and a non-empty id from TopViewSplashHelper, that id is returned and the request flag
        // becomes false.
        if (SplashHelper.isNeedSplashAdId()) {
            if (TextUtils.isEmpty(splashAdId)) {
                splashAdId = TopViewSplashHelper.getSplashAdId();
            }
            SplashHelper.setNeedSplashAdId(false);
        }
        // The flag is cleared whether or not an id was produced. So with the config off, a quit
        // followed by a network request returns null and the quit is forgotten.
        if (hasAppQuit) {
            hasAppQuit = false;
        }
        return splashAdId;
    }
}
