/*
 * Drives a feed bound to one bottom tab, building on FragmentFeedViewModel. When no event name or
 * request URL was set, the tab found in TabRepository by tab id supplies them. The event, URL and
 * tab id together form the feed's data key. After start, the first finished refresh is watched
 * once; on success, the first non-ad item of type 3 in the repository goes to firstVideoGet
 * subscribers. Refresh reports go out as two analytics events, except when the refresh came from
 * tapping the bottom tab.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import android.arch.lifecycle.Observer;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.TopEntry;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper;
import com.ss.android.ugc.live.feed.repository.FeedRepository;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class TabFeedViewModel extends FragmentFeedViewModel {
    /**
     * BehaviorSubject keeps the latest first video, so a subscriber that arrives after the refresh
     * still receives it.
     */
    private BehaviorSubject<FeedItem> firstVideoSubject = BehaviorSubject.create();

    public Observable<FeedItem> firstVideoGet() {
        return firstVideoSubject;
    }

    public String pageKey() {
        return resolveEvent();
    }

    @Override
    public boolean scrollTop() {
        // The helper decides per feed whether scroll-to-top is allowed, using this feed's data
        // key.
        return scrollStateProvider.supportScrollTop(feedDataKey());
    }

    public Observable<TopEntry> getTopEntrance() {
        // Only the concrete FeedRepository exposes top entrance data. For any other repository
        // this returns null, so callers must check.
        if (feedRepository instanceof FeedRepository) {
            return ((FeedRepository) feedRepository)
                    .getTopEntranceModel()
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return null;
    }

    @Override
    public void start() {
        super.start();
        // The observer is added only when a listing exists. It removes itself after the first
        // refresh that stops loading, so each start watches one refresh.
        if (feedListing != null) {
            feedListing.getRefreshStat().observeForever(refreshStatObserver);
        }
    }

    @Override
    protected FeedDataKey createFeedDataKey() {
        return FeedDataKey.buildKey(resolveEvent(), getUrl(), tabId);
    }

    @Override
    protected String resolveEvent() {
        // The tab's event is cached in the event field, so later calls skip the lookup. A missing
        // tab or an empty tab event falls back to "video".
        if (TextUtils.isEmpty(event) && tabManager.getTabById(tabId) != null) {
            event = tabManager.getTabById(tabId).getEvent();
        }
        if (TextUtils.isEmpty(event)) {
            event = "video";
        }
        return event;
    }

    @Override
    public String getUrl() {
        // Without an explicit URL, the tab's URL is reduced to path and query on every call and is
        // not cached. For example, a tab URL with path /feed and query count=20 yields
        // /feed?count=20.
        if (StringUtils.isEmpty(url) && tabManager.getTabById(tabId) != null) {
            Uri uri = Uri.parse(tabManager.getTabById(tabId).getUrl());
            return uri.getPath() + "?" + uri.getQuery();
        }
        return url;
    }

    private Observer<NetworkStat> refreshStatObserver = stat -> onRefreshStat(stat);

    private void onRefreshStat(NetworkStat stat) {
        // A null or still-loading stat is ignored and the observer stays attached. Once loading
        // ends, the observer detaches whether or not the refresh succeeded.
        if (stat != null && !stat.isLoading()) {
            feedListing.getRefreshStat().removeObserver(refreshStatObserver);
            if (stat.isSuccess()) {
                // Ads are excluded from the first video. If no item matches, nothing is emitted.
                FeedItem feedItem = feedRepository.getFeedItem(item ->
                        (item.type == 3 && !AdHelper.isAd(item.item)));
                if (feedItem != null) {
                    firstVideoSubject.onNext(feedItem);
                }
            }
        }
    }

    public void setUrl(String url) {
        // Stores only path and query, dropping scheme and host, to match the form getUrl derives
        // from the tab.
        Uri uri = Uri.parse(url);
        this.url = uri.getPath() + "?" + uri.getQuery();
    }

    @Override
    protected void reportRefresh(String source) {
        // Bottom-tab taps report nothing here. Every other source sends an EventFactory event and
        // a V3 click event, with is_auto set to 1 only for enter_auto.
        if (!TextUtils.equals(source, "click_bottom_tab")) {
            boolean isAuto = TextUtils.equals(source, "enter_auto");
            EventFactory.newEvent("refresh", pageKey(), 0L)
                    .put("is_auto", isAuto ? 1 : 0)
                    .submit();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_view", pageKey())
                    .put("event_module", "bottom_tab")
                    .put("is_auto", isAuto ? 1 : 0)
                    .submit("refresh");
        }
    }

    protected TabRepository tabManager;
    private long tabId;
    private FeedConfigHelper scrollStateProvider;

    /**
     * The tab id is fixed for the life of the view model and drives every tab lookup in this
     * class.
     */
    public TabFeedViewModel(IFeedRepository feedRepository,
                            FeedDataParams params,
                            TabRepository tabManager,
                            IUserCenter userCenter,
                            FeedConfigHelper scrollStateProvider,
                            long tabId) {
        super(feedRepository, params, userCenter);
        this.tabManager = tabManager;
        this.tabId = tabId;
        this.scrollStateProvider = scrollStateProvider;
    }
}
