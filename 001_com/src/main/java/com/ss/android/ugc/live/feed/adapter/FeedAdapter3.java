/*
 * A paged RecyclerView adapter for feed items, built on FactoryPagingAdapter. It times how long
 * each item stays on screen, preloads video for playable items in view, and passes lifecycle and
 * scroll events to view holders through PublishSubjects. Attach and detach callbacks feed two
 * paths. bindHolder and unbindHolder keep visibleHolders, which both preload passes read.
 * recordShow and recordShowDuration keep three maps keyed by mix id, and flushShowTimes turns
 * those into read marks and mockItemShow events. The host forwards the lifecycle, visibility,
 * refresh and scroll callbacks. feedDataKey, used by every repository lookup, is set only by
 * setPayloadProvider.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.arch.paging.PagedList;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.paging.adapter.EmptyViewHolder;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.ad.LastAdItemHelper;
import com.ss.android.ugc.live.feed.adapter.banner.BannerViewHolder;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.listener.FeedListener;
import com.ss.android.ugc.live.feed.model.DiamondFeedItem;
import com.ss.android.ugc.live.feed.model.FeedItemList;
import com.ss.android.ugc.live.feed.repository.FeedRepository;
import com.ss.android.ugc.live.feed.repository.ItemRepository;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModel;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public abstract class FeedAdapter3 extends FactoryPagingAdapter {

    private Lazy<IPreloadService> preloadServiceLazy;
    private FeedDataManager dataService;
    private Handler handler;
    /**
     * Runs a forced preload pass. onRefreshEnd posts it with a 200 ms delay. Any scroll, pause or
     * preload pass removes it again, because each of those clears every handler callback.
     */
    private Runnable preloadCheckTask;
    /**
     * Holders now attached whose item is type 3 or 5, tracked only while preloading is enabled.
     * The item sits on each holder's itemView under tag R.id.ev8. onRefreshEnd clears the set.
     */
    private Set<RecyclerView.ViewHolder> visibleHolders;
    /**
     * Playables started by startPreload. Non-forced preload passes skip these. Entries leave on
     * cancel, and onPause empties the list.
     */
    private List<IPlayable> preloadedPlayables;
    /**
     * Maps mix id to the start time in ms of the item's current on-screen stretch, recorded only
     * while the page is visible to the user.
     */
    private Map<String, Long> showTimes;
    /**
     * Maps mix id to the total ms from finished stretches. Values are already durations, so
     * onRecyclerViewScrollIdle flushes the map with active set to true.
     */
    private Map<String, Long> accumulatedShowTimes;
    /**
     * Mix ids that appeared while the page was hidden, each holding -1 until onUserVisible gives
     * it a real start time. The map is created lazily and set back to null after use.
     */
    private Map<String, Long> hiddenShowTimes;

    /**
     * Emits the item and its duration for stretches of at least 50 ms.
     */
    private PublishSubject<Pair<FeedItem, Long>> mockItemShowSubject;
    /**
     * The constructor's subscription turns each emission into pendingIndex and indexPending.
     */
    private PublishSubject<FeedItem> detailEnterSubject;
    private PublishSubject<Object> resumeSubject;
    private PublishSubject<Object> pauseSubject;
    private PublishSubject<Boolean> userVisibleSubject;
    private PublishSubject<Object> animationSubject;
    private PublishSubject<Boolean> interceptViewPagerSubject;
    private PublishSubject<Boolean> interceptRecyclerSubject;

    public Observable<FeedItem> detailEnter() {
        return detailEnterSubject;
    }

    /**
     * Subclasses can override this hook. When it returns false, bindHolder tracks no holders, so
     * visible preloading stops and preloadIdleItems passes an empty list.
     */
    protected boolean isPreloadEnabled() {
        return true;
    }

    public PublishSubject<Boolean> getEnableSwipRefreshEvent() {
        return enableSwipeRefreshSubject;
    }

    public PublishSubject<Boolean> getInterceptRecyclerEvent() {
        return interceptRecyclerSubject;
    }

    public PublishSubject<Boolean> getInterceptViewPagerEvent() {
        return interceptViewPagerSubject;
    }

    /**
     * pendingIndex is the data index of the item a detail page was opened for, or -1. While
     * indexPending is true, attach events only capture pendingItem. onResume then reports that
     * item and resets all three fields.
     */
    private int pendingIndex;
    private FeedItem pendingItem;
    private boolean indexPending;
    private FeedDataKey feedDataKey;
    private FeedRefreshListener feedLoadMonitor;

    /**
     * Set by submitList so the first bind after a new list reports onRefreshPageShow exactly once.
     */
    private boolean pageShowPending;
    private boolean newProfileEnabled;
    private boolean i18nAnimationEnabled;
    private PublishSubject<Boolean> enableSwipeRefreshSubject;
    private PublishSubject<Integer> scrollStateSubject;
    /**
     * Until the first scroll after a refresh, scrollLoaded stays false and prefetching is held
     * back. maxPosition tracks the highest position requested, or -1 if none.
     */
    private boolean scrollLoaded;
    private int maxPosition;
    private boolean resumed;

    {
        // Instance initializers run before the constructor body, so the subjects exist when the
        // constructor subscribes to detailEnterSubject.
        preloadedPlayables = new ArrayList<>();
        mockItemShowSubject = PublishSubject.create();
        detailEnterSubject = PublishSubject.create();
        resumeSubject = PublishSubject.create();
        pauseSubject = PublishSubject.create();
        userVisibleSubject = PublishSubject.create();
        animationSubject = PublishSubject.create();
        interceptViewPagerSubject = PublishSubject.create();
        interceptRecyclerSubject = PublishSubject.create();
        visibleHolders = new HashSet<>();
        enableSwipeRefreshSubject = PublishSubject.create();
        scrollStateSubject = PublishSubject.create();
        pendingIndex = -1;
        pageShowPending = false;
        scrollLoaded = false;
        maxPosition = -1;
        resumed = false;
    }

    /**
     * Holds the constructor's subscriptions until onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public Observable<Pair<FeedItem, Long>> mockItemShow() {
        return mockItemShowSubject;
    }

    public Observable<Object> resume() {
        return resumeSubject;
    }

    /**
     * Paging placeholders arrive as null and get the placeholder type. Other items go to
     * getDefaultViewType, which subclasses override; the base version also returns the placeholder
     * type.
     */
    protected int getViewType(FeedItem item) {
        return item == null ? getPlaceholderViewType() : getDefaultViewType(item.type);
    }

    protected int getDefaultViewType(int itemType) {
        return getPlaceholderViewType();
    }

    @Override
    protected int getNormalViewType(int position, Object item) {
        return getViewTypeAt(position, (FeedItem) item);
    }

    /**
     * Final, so subclasses customise the type only through getViewType; position is ignored.
     */
    protected final int getViewTypeAt(int position, FeedItem feedItem) {
        return getViewType(feedItem);
    }

    @Override
    protected void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindNormalViewHolder(holder, position);
        // Adapter positions can include extra rows, so the position is mapped to a data index
        // before the item is read.
        int dataPosition = mappingAdapterPos2DataPos(position);
        if (getViewModel() instanceof FeedViewModel) {
            ((FeedViewModel) getViewModel()).onItemLoad((FeedItem) getData(dataPosition));
        }
        // Clearing the flag first makes the refresh monitor fire once per submitList, not once per
        // bind.
        if (pageShowPending) {
            pageShowPending = false;
            if (feedLoadMonitor != null) {
                feedLoadMonitor.onRefreshPageShow(feedDataKey);
            }
        }
    }

    /**
     * Compares the on-screen share of the item's height, in percent, with the configured
     * threshold; a threshold of 0 turns the check off. For example, height 800 with 300 visible
     * gives 300*100/800 = 37 by integer division, which fails a threshold of 50. Zero height or a
     * view with no visible rect also fails.
     */
    private boolean isCoverVisible(View itemView) {
        if (SettingKeys2.VIDEO_PRELOAD_FEED_COVER_VISIBLE_AREA.getValue() == 0) {
            return true;
        }

        int halfWidth = itemView.getHeight();
        if (halfWidth <= 0) {
            return false;
        }

        Rect rect = new Rect();
        if (!itemView.getGlobalVisibleRect(rect)) {
            return false;
        }

        int realHalfWidth = rect.height();
        int visibleRate = realHalfWidth * 100 / halfWidth;
        return !(visibleRate < SettingKeys2.VIDEO_PRELOAD_FEED_COVER_VISIBLE_AREA.getValue());
    }

    @Override
    protected void prefetchAround(int position) {
        if (position < 0) {
            return;
        }
        maxPosition = Math.max(maxPosition, position);
        int itemCount = getDataItemCount();
        if (scrollLoaded) {
            super.prefetchAround(position);
        } else if (itemCount > 0 && itemCount <= maxPosition + 1) {
            super.prefetchAround(itemCount - 1);
        }
    }

    public void onDestroy() {
        // clear disposes every subscription but keeps the container usable.
        disposables.clear();
    }

    /**
     * A non-forced pass, so playables already preloaded are not started again.
     */
    public void onRecyclerViewScrollSlow() {
        preloadVisibleItems(false);
    }

    /**
     * Closes open stretches using the current time minus each start time.
     */
    public void onStop() {
        flushShowTimes(showTimes, false);
    }

    /**
     * Reads the repository's list for feedDataKey, not the submitted PagedList.
     */
    public List<FeedItem> getData() {
        return dataService.getFeedRepository(feedDataKey).getFeedItems();
    }

    @Override
    protected void onItemsRemoved() {
        if (getViewModel() instanceof FeedViewModel) {
            ((FeedViewModel) getViewModel()).checkLoadMoreAuto();
        }
    }

    public void onPause() {
        pauseSubject.onNext(RxUtils.lock);
        // Drops a pending preloadCheckTask. Clearing preloadedPlayables lets the next pass restart
        // every preload, and resumed=false stops idle-state preloads.
        handler.removeCallbacksAndMessages(null);
        preloadedPlayables.clear();
        resumed = false;
    }

    public void onRefreshEnd() {
        // By the time the delayed task runs, visibleHolders holds only holders attached after this
        // call.
        flushShowTimes(showTimes, false);
        handler.postDelayed(preloadCheckTask, 200);
        visibleHolders.clear();
        scrollLoaded = false;
        maxPosition = -1;
    }

    private void cancelVisiblePreloads() {
        for (RecyclerView.ViewHolder holder : visibleHolders) {
            Object preload = holder.itemView.getTag(R.id.ev8);
            if (preload instanceof IPlayable) {
                cancelPreload2((IPlayable) preload);
            }
        }
    }

    /**
     * Marks each item with an open stretch as read. showTimes is not cleared here, so
     * onRefreshEnd's flush still reports those stretches. With no open stretches it returns before
     * cancelling preloads.
     */
    public void onRefreshStart() {
        if (showTimes == null || showTimes.size() == 0) {
            return;
        }

        for (Map.Entry<String, Long> entry : showTimes.entrySet()) {
            String mixId = entry.getKey();
            long value = entry.getValue();
            markItemRead(TimeFormatUtils2.currentTimeMillis() - value, mixId);
        }
        cancelVisiblePreloads();
    }

    /**
     * If a detail page captured an item while it was open, that item gets its show report now. The
     * pending state is then reset so later attaches are recorded normally.
     */
    public void onResume() {
        resumeSubject.onNext(RxUtils.lock);
        if (pendingItem != null) {
            reportFeedShow(pendingItem);
        }
        indexPending = false;
        pendingIndex = -1;
        pendingItem = null;

        if (SettingKeys2.FEED_VIDEO_PRELOAD_OPTIMIZE.getValue()) {
            preloadVisibleItems(true);
        }
        // Set last, so idle-state preloads start only after resume work is done.
        resumed = true;
    }

    /**
     * Starts from the smallest data position among tracked holders and collects at most 10
     * playables from there to the end of the list. Example: holders at data positions 4 and 5 give
     * a start of 4. If no holder maps to a valid position, startIndex stays Integer.MAX_VALUE and
     * an empty list is passed.
     */
    private void preloadIdleItems() {
        List<IPlayable> itemsToPreload = new ArrayList<>();
        List<FeedItem> data = getData();
        int startIndex = Integer.MAX_VALUE;
        for (RecyclerView.ViewHolder holder : visibleHolders) {
            int position = holder.getAdapterPosition();

            int dataPos = mappingAdapterPos2DataPos(position);
            if (dataPos >= 0) {
                startIndex = Math.min(dataPos, startIndex);
            }
        }

        for (int i = startIndex; i < data.size(); i++) {
            if (itemsToPreload.size() >= 10) {
                break;
            }
            FeedItem feedItem = data.get(i);

            if (feedItem != null && feedItem.item instanceof IPlayable) {
                IPlayable playable = (IPlayable) feedItem.item;
                itemsToPreload.add(playable);
            }
        }
        preloadServiceLazy.get().preloadFeedIdle(itemsToPreload);
    }

    public void onRecyclerViewScroll() {
        // Scrolling cancels the delayed preload check, since positions are changing.
        handler.removeCallbacksAndMessages(null);
        // With the new profile option on, the animation flag cached in the constructor is used;
        // otherwise the setting is read live on each scroll.
        if (newProfileEnabled) {
            if (AppConfig2.IS_I18N && i18nAnimationEnabled) {
                animationSubject.onNext(RxUtils.lock);
            }
        } else {
            if (AppConfig2.IS_I18N && SettingKeys2.I18N_ZHIBOZHONG_ANIMATION_TAG.getValue())
                animationSubject.onNext(RxUtils.lock);
        }
        // Holders receive 1 while scrolling and 0 when idle.
        scrollStateSubject.onNext(1);
        // The first scroll after a refresh unlocks normal prefetching and catches up on the
        // highest position seen so far; with maxPosition -1, prefetchAround returns at once.
        if (!scrollLoaded) {
            scrollLoaded = true;
            prefetchAround(maxPosition);
        }
    }

    public void onRecyclerViewScrollIdle() {
        // A forced pass restarts preloads even for playables already in preloadedPlayables.
        preloadVisibleItems(true);
        flushShowTimes(accumulatedShowTimes, true);
        if (newProfileEnabled) {
            if (AppConfig2.IS_I18N && i18nAnimationEnabled) {
                animationSubject.onNext(RxUtils.lock);
            }
        } else {
            if (AppConfig2.IS_I18N && SettingKeys2.I18N_ZHIBOZHONG_ANIMATION_TAG.getValue())
                animationSubject.onNext(RxUtils.lock);
        }
        scrollStateSubject.onNext(0);
    }


    private void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void submitList(PagedList newPagedList) {
        super.submitList(newPagedList);
        pageShowPending = true;
    }

    /**
     * Skips items with no inner item before notifying LastAdItemHelper.
     */
    private void reportAdShow(FeedItem item) {
        if (item == null || item.item == null) {
            return;
        }
        LastAdItemHelper.onItemShow(1, item);
    }

    private void cancelPreload2(IPlayable playable) {
        preloadServiceLazy.get().cancelPreload(playable);
        preloadedPlayables.remove(playable);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = mappingAdapterPos2DataPos(holder.getAdapterPosition());
        FeedItem item;
        if (position < 0 || position >= mappingAdapterPos2DataPos(getItemCount())) {
            item = null;
        } else {
            item = (FeedItem) getItem(position);
        }
        if (indexPending) {
            if (position == pendingIndex && item != null) {
                pendingItem = item;
            }
        } else {
            boolean isEmptyViewHolder = holder instanceof EmptyViewHolder;
            if (item != null) {
                bindHolder(holder, item);
                recordShow(item, isEmptyViewHolder);
                if (holder != null && !(holder instanceof EmptyViewHolder)) {
                    reportAdShow(item);
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int position = mappingAdapterPos2DataPos(holder.getAdapterPosition());
        if (position < 0 || position >= mappingAdapterPos2DataPos(getItemCount())) {
            return;
        }
        FeedItem item = (FeedItem) getItem(position);
        unbindHolder(holder, item);
        recordShowDuration(item);
    }

    public void setPayloadProvider(FeedDataHolder dataHolder) {
        this.feedDataKey = dataHolder.feedDataKey();
        // Passes every event subject to the base adapter so view holders can subscribe to them.
        setPayload(dataHolder, detailEnterSubject, resumeSubject, pauseSubject, userVisibleSubject, animationSubject, scrollStateSubject, interceptViewPagerSubject, interceptRecyclerSubject, enableSwipeRefreshSubject);
    }

    /**
     * Moves an open stretch into the accumulated total. Example: shown at 1000, detached at 4000,
     * with 2000 already accumulated, gives 5000. Removing the start time keeps a later showTimes
     * flush from counting it again.
     */
    private void recordShowDuration(FeedItem item) {
        if (item != null && item.item != null) {
            String mixId = item.item.getMixId();
            if (showTimes.get(mixId) != null) {
                long beginShowTime = showTimes.get(mixId);
                Long accumulatedShowcTime = accumulatedShowTimes.get(mixId);
                if (accumulatedShowcTime == null) {
                    accumulatedShowcTime = 0L;
                }
                accumulatedShowTimes.put(mixId, accumulatedShowcTime + (TimeFormatUtils2.currentTimeMillis() - beginShowTime));
                showTimes.remove(mixId);
            }
        }
    }

    /**
     * Ad items get their context refreshed and a show event. The span service then receives the
     * full repository list as a replace layout change, but only for a FeedRepository.
     */
    private void reportFeedShow(FeedItem item) {
        if (AdHelper.isAdExt(item)) {
            if (item != null && item.item != null) {
                AdEventReporter2.updateSSAdContext(item, dataService.getFeedItemContext(feedDataKey, item.item.getMixId()));
            }
            AdEventReporter2.onFeedShow(item);
        }
        FeedListener feedSpanService = dataService.getFeedSpanService();
        if (feedSpanService != null && dataService.getFeedRepository(feedDataKey) != null && dataService.getFeedRepository(feedDataKey) instanceof FeedRepository) {
            feedSpanService.onLayoutChanged(feedDataKey, ((FeedRepository) dataService.getFeedRepository(feedDataKey)).getFeedItems(), "replace");
        }
    }

    /**
     * Checks pos against the repository list, then looks the item up by mix id, so the
     * repository's own instance is returned. It returns null for a missing repository, an empty or
     * out-of-range list, or a null inner item.
     */
    public FeedItem getFeedItem(int pos) {
        ItemRepository feedRepository = dataService.getFeedRepository(feedDataKey);
        if (feedRepository == null) {
            return null;
        } else {
            if (!Lists.isEmpty(feedRepository.getFeedItems()) && pos >= 0 && pos < feedRepository.getFeedItems().size()) {
                if (getData().get(pos).item != null) {
                    return feedRepository.getFeedItem(getData().get(pos).item.getMixId());
                }
            }
            return null;
        }
    }

    private boolean userVisible = true;

    /**
     * Going hidden closes open stretches. Becoming visible starts a stretch, dated now, for every
     * item that appeared while hidden. The subject emits in both cases.
     */
    public void onUserVisible(boolean active) {
        userVisible = active;
        if (!userVisible) {
            flushShowTimes(showTimes, false);
        } else if (hiddenShowTimes != null && hiddenShowTimes.size() != 0) {
            Set<Map.Entry<String, Long>> entries = hiddenShowTimes.entrySet();
            // 当前页面不可见时，页面收集到的 show 事件，在页面重新可见的时候补全开始时间
            long currentTime = TimeFormatUtils2.currentTimeMillis();
            for (Map.Entry<String, Long> entry : entries) {
                String mixId = entry.getKey();
                showTimes.put(mixId, currentTime);
            }
            hiddenShowTimes.clear();
            hiddenShowTimes = null;
        }
        userVisibleSubject.onNext(active);
    }

    private void startPreload(IPlayable playable) {
        preloadServiceLazy.get().preloadFeed(playable);
        preloadedPlayables.add(playable);
    }

    /**
     * For each tracked holder carrying a playable, several checks can skip it: a cover below the
     * visibility threshold, a playable already preloaded on a non-forced pass, or
     * VIDEO_PRELOAD_AFTER_COVER being true, which skips every holder.
     */
    private void preloadVisibleItems(boolean force) {
        handler.removeCallbacksAndMessages(null);
        if (isPreloadEnabled()) {
            for (RecyclerView.ViewHolder holder : visibleHolders) {
                View itemView = holder.itemView;
                Object preload = itemView.getTag(R.id.ev8);
                if (preload instanceof IPlayable) {
                    if (!isCoverVisible(itemView)) {
                        continue;
                    }
                    if (!force && preloadedPlayables.contains(preload)) {
                        continue;
                    }
                    if (PlaybackSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue()) {
                        continue;
                    }
                    startPreload((IPlayable) preload);
                }
            }
        }
    }

    private void markItemRead(long duration, String mixId) {
        if (mixId != null) {
            // A null mix id is ignored; otherwise the repository item for this key is marked read.
            FeedItem feedItem = this.dataService.getFeedItem(this.feedDataKey, mixId);
            this.dataService.markRead(this.feedDataKey, feedItem);
        }
    }

    /**
     * The holder always leaves visibleHolders, but only type 3 items, cast to Media, get their
     * preload cancelled here.
     */
    private void unbindHolder(RecyclerView.ViewHolder holder, FeedItem feedItem) {
        visibleHolders.remove(holder);
        if (isPreloadEnabled() && feedItem != null && feedItem.type == 3) {
            Media media = (Media) feedItem.item;
            if (media != null) {
                cancelPreload2(media);
            }
        }
    }

    private void bindHolder(RecyclerView.ViewHolder holder, FeedItem feedItem) {
        if (isPreloadEnabled() && feedItem != null && (feedItem.type == 3 || feedItem.type == 5)) {
            // Later preload passes read the playable back from this tag instead of the data list.
            holder.itemView.setTag(R.id.ev8, feedItem.item);
            visibleHolders.add(holder);
        }
    }

    /**
     * A start time that already exists is kept, so a repeat attach does not restart the stretch.
     * While the page is hidden, only a -1 placeholder is stored.
     */
    private void recordShow(FeedItem feedItem, boolean isEmptyViewHolder) {
        if (feedItem != null && feedItem.item != null) {
            String mixId = feedItem.item.getMixId();
            if (userVisible) {
                if (showTimes.get(mixId) == null) {
                    showTimes.put(mixId, TimeFormatUtils2.currentTimeMillis());
                }
                if (AdHelper.isAdExt(feedItem) && !isEmptyViewHolder) {
                    AdEventReporter2.updateSSAdContext(feedItem, dataService.getFeedItemContext(feedDataKey, mixId));
                    AdEventReporter2.onFeedShow(feedItem);
                }
            } else {
                if (hiddenShowTimes == null) {
                    hiddenShowTimes = new HashMap<>();
                }
                hiddenShowTimes.put(mixId, -1L);
            }
        }
    }

    /**
     * Durations of zero or less, including the -1 placeholders, are dropped. Every positive
     * duration marks the item read, but only durations of at least 50 ms also emit mockItemShow.
     * For example, 30 only marks the item read, while 120 does both.
     */
    private void reportItemDuration(String mixId, long duration) {
        if (duration > 0) {
            if (duration >= 50) {
                FeedItem feedItem = this.dataService.getFeedItem(this.feedDataKey, mixId);
                if (feedItem != null) {
                    mockItemShowSubject.onNext(new Pair<>(feedItem, duration));
                }
            }

            markItemRead(duration, mixId);
        }
    }

    /**
     * With active false, values are start times, so 10000 with a current time of 12500 gives 2500.
     * With active true, values are used as durations as they are. The map passed in is emptied
     * afterwards.
     */
    private void flushShowTimes(Map<String, Long> showTimes, boolean active) {
        if (showTimes == null || showTimes.size() == 0) {
            return;
        }
        for (Map.Entry<String, Long> entry : showTimes.entrySet()) {
            String mixId = entry.getKey();
            long value = entry.getValue();
            long duration = value;

            if (!active && value > 0) { // 不活跃时 取当前时间 - 开始时间
                duration = TimeFormatUtils2.currentTimeMillis() - value;
            }
            reportItemDuration(mixId, duration);
        }
        showTimes.clear();
    }

    public FeedAdapter3(Map<Integer, Provider<ViewHolderFactory>> viewProviders, Lazy<IPreloadService> preloadServiceLazy, FeedDataManager dataService) {
        this(new FeedDiffCallback(), viewProviders, preloadServiceLazy, dataService);
    }

    /**
     * The main-looper handler makes the delayed preload task run on the UI thread.
     */
    public FeedAdapter3(DiffUtil.ItemCallback<FeedItem> callback, Map<Integer, Provider<ViewHolderFactory>> viewProviders, Lazy<IPreloadService> preloadServiceLazy, FeedDataManager dataService) {
        super(callback, viewProviders);
        this.handler = new Handler(Looper.getMainLooper());
        this.preloadCheckTask = () -> preloadVisibleItems(true);
        this.preloadServiceLazy = preloadServiceLazy;
        this.dataService = dataService;
        feedLoadMonitor = GraphProvider.combinationGraph().provideFeedDataLoadMonitor();
        showTimes = new HashMap<>();
        accumulatedShowTimes = new HashMap<>();

        // Opening a detail page records the item's data index and sets indexPending, so later
        // attaches are held back. A null item leaves the index unchanged but still sets pending.
        addDisposable(detailEnterSubject.subscribe(item -> {
            if (dataService != null && item != null && item.item != null) {
                this.pendingIndex = dataService.index(feedDataKey, item.item.getMixId());
            }
            this.indexPending = true;
        }, IgnoreErrorConsumer.INSTANCE));

        // Idle-state preloading runs only between onResume and onPause.
        addDisposable(preloadServiceLazy.get().observeServiceState().filter(
                state -> this.resumed)
                .filter(state -> state == IPreloadService.State.Idle)
                .subscribe(state -> preloadIdleItems(), IgnoreStateErrorConsumer.INSTANCE));

        newProfileEnabled = QualitySettingKeys.OPT_NEW_PROFILE.getValue();
        i18nAnimationEnabled = SettingKeys2.I18N_ZHIBOZHONG_ANIMATION_TAG.getValue();
    }

    /**
     * Checks run in order and the first match decides. Type 4 items, and ads unless they are the
     * same reference, never match. Type 0 banners and type 1003 lists compare sizes, type 1002
     * compares count, type 2001 compares upload id strings, and other items compare ids. Two null
     * inner items never match.
     */
    private static class FeedDiffCallback extends DiffUtil.ItemCallback<FeedItem> {
        @Override
        public boolean areItemsTheSame(FeedItem oldItem, FeedItem newItem) {
            if (oldItem == newItem) {
                return true;
            }
            if (oldItem.type != newItem.type) {
                return false;
            }
            if (oldItem.type == 4) {
                return false;
            }
            // Type 0 items with empty banner lists fall through to the branches below.
            if (oldItem.type == 0
                    && newItem.type == 0
                    && !Lists.isEmpty(oldItem.banners)
                    && !Lists.isEmpty(newItem.banners)) {
                if (oldItem.banners.size() != newItem.banners.size()) {
                    return false;
                }
            } else if (oldItem.type == 1003
                    && newItem.type == 1003
                    && oldItem instanceof FeedItemList
                    && newItem instanceof FeedItemList) {
                if (((FeedItemList) oldItem).items.size() != ((FeedItemList) newItem).items.size()) {
                    return false;
                }
            } else if (oldItem.type == 1002 && newItem.type == 1002 && oldItem instanceof DiamondFeedItem && newItem instanceof DiamondFeedItem) {
                if (((DiamondFeedItem) oldItem).count != ((DiamondFeedItem) newItem).count) {
                    return false;
                }
            } else if ((oldItem.type == 1003
                    && newItem.type == 1003)
                    || (oldItem.type == 1005 && newItem.type == 1005)) {
                return true;
            } else if (AdHelper.isAD(oldItem) || AdHelper.isAD(newItem)) {
                return false;
            } else if (oldItem.type == 2001) {
                boolean sameUUID = TextUtils.equals(((UploadItem) newItem.item).getIdStr(),
                        ((UploadItem) oldItem.item).getIdStr());
                return sameUUID;
            } else if (oldItem.item != null && newItem.item != null) {
                if (oldItem.item.getId() != newItem.item.getId()) {
                    return false;
                }
            } else {
                return false;
            }
            return true;
        }

        @Override
        public boolean areContentsTheSame(FeedItem oldItem, FeedItem newItem) {
            if (oldItem.type != newItem.type) {
                return false;
            }
            if (!Lists.isEmpty(oldItem.banners) && !Lists.isEmpty(newItem.banners)
                    && oldItem.banners.size() == newItem.banners.size()) {
                for (int i = 0; i < oldItem.banners.size(); i++) {
                    if (oldItem.banners.get(i).getId() != newItem.banners.get(i).getId()) {
                        return false;
                    }
                }
            } else {
                if (oldItem.type == 1003
                        && newItem.type == 1003
                        && oldItem instanceof FeedItemList
                        && newItem instanceof FeedItemList) {
                    List<FeedItem> oldItems = ((FeedItemList) oldItem).items;
                    List<FeedItem> newItems = ((FeedItemList) newItem).items;
                    if (oldItems.size() != newItems.size()) {
                        return false;
                    }
                    for (int i = 0; i < oldItems.size(); i++) {
                        if (oldItems.get(i).type != newItems.get(i).type) {
                            return false;
                        }
                    }
                } else if (oldItem.type == 1 && newItem.type == 1) {
                    return false;
                } else if (oldItem.type == 1002 && newItem.type == 1002 && oldItem instanceof DiamondFeedItem && newItem instanceof DiamondFeedItem) {
                    if (((DiamondFeedItem) oldItem).count != ((DiamondFeedItem) newItem).count) {
                        return false;
                    }
                } else if (oldItem.type == 1003
                        && newItem.type == 1003) {
                    return true;
                } else if (oldItem.type == 1005 && newItem.type == 1005) {
                    return true;
                } else if (oldItem.type == 27 || oldItem.type == 26) {
                    return true;
                } else if (oldItem.type == 0 || oldItem.type == 22) {
                    return BannerViewHolder.isBannerListEqual(oldItem.banners, newItem.banners);
                } else if (oldItem.item != null && newItem.item != null) {
                    if (oldItem.item.getId() != newItem.item.getId()) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }
    }
}
