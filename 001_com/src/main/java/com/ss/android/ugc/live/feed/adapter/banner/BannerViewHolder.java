/*
 * Shows a feed's banner carousel in a ViewPager that starts deep inside a huge position range and
 * advances itself every 5 seconds. bind installs a banner list only when its contents differ from
 * the current one, and it sizes the pager from the first banner's aspect ratio. start and stop arm
 * or cancel auto-scroll in response to attach and detach, touches, and the three PublishSubject
 * signals given to the constructor. PagerAutoScroller moves one page forward; each resulting
 * selection, while running, makes PageChangeListener schedule the next move and log an impression.
 * The holder and the listener share shownBannerIds, so the deduplicated show event fires once per
 * banner until a hide or stop signal clears the set.
 */
package com.ss.android.ugc.live.feed.adapter.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.banner.BannerEventHelper;
import com.ss.android.ugc.live.feed.banner.adapter.BannerPagerAdapter;
import com.ss.android.ugc.live.feed.banner.widget.RoundIndicatorView;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class BannerViewHolder extends BaseViewHolder2<FeedItem> {
    @BindView(R.layout.iei) RoundIndicatorView mIndicatorView;
    @BindView(R.id.h6k) ViewPager viewPager;

    private Context context;
    private PagerAutoScroller pagerTask;
    private PageChangeListener pageListener;
    private BannerPagerAdapter adapter;
    private List<FeedBanner> banners;
    /**
     * While false, start returns at once and trackBannerShow logs nothing.
     */
    private boolean attached2;
    PublishSubject<Object> startSignal;
    PublishSubject<Object> stopSignal;
    PublishSubject<Boolean> visibilitySignal;
    /**
     * Stays true until the first visibility emission. During that time trackBannerShow counts a
     * banner as seen even though no visible=true has arrived yet.
     */
    private boolean firstShow;
    private boolean userVisible;
    private String showSource;
    /**
     * Set from the FeedDataKey id. It is passed to mocBannerShow here and, through the listener's
     * startTime, in onPageSelected.
     */
    private long feedId;
    /**
     * The same set instance is handed to pageListener, so both impression paths deduplicate
     * against one record of banner ids.
     */
    private Set<Long> shownBannerIds;

    @Override public boolean fullSpan() {
        return true;
    }

    /**
     * Same effect as onViewAttachedToWindow, without the super call.
     */
    public void attach() {
        this.attached2 = true;
        if (pageListener != null) {
            pageListener.setViewAttached(true);
        }
        start();
    }

    public void detach() {
        this.attached2 = false;
        if (pageListener != null) {
            pageListener.setViewAttached(false);
        }
        stop();
    }

    @Override public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        this.attached2 = true;
        if (pageListener != null) {
            pageListener.setViewAttached(true);
        }
        start();
    }

    @Override public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        this.attached2 = false;
        if (pageListener != null) {
            pageListener.setViewAttached(false);
        }
        stop();
    }

    /**
     * clearOnPageChangeListeners also removes pageListener, so even a manual swipe neither
     * reschedules nor logs until start or bind adds it back. The running flag is cleared as a
     * second gate.
     */
    public void stop() {
        viewPager.removeCallbacks(pagerTask);
        viewPager.clearOnPageChangeListeners();
        if (pageListener != null) {
            pageListener.setRunning(false);
        }
    }

    /**
     * getCurrentItem modulo the list size maps the looped position back to a list index. For
     * example, item 1073741824 with 3 banners gives index 1, and that banner gets the show_over
     * event.
     */
    @Override public void unbind() {
        super.unbind();
        if (!Lists.isEmpty(banners)) {
            int realPos = viewPager.getCurrentItem() % banners.size();
            FeedBanner feedBanner = realPos < 0 || realPos >= banners.size() ? null : banners.get(realPos);
            if (feedBanner != null) {
                BannerEventHelper.mocNewSearchFindPadgeBannerEvent("feed_ad",
                        "show_over", "banner", feedBanner, null);
            }
        }
    }

    public void start() {
        // Does nothing unless the holder is attached, has an itemView, and that view is VISIBLE.
        if (!attached2 || itemView == null || itemView.getVisibility() != View.VISIBLE) {
            return;
        }
        trackBannerShow(banners);

        // Only two or more banners need the listener and the timer; a single banner is logged but
        // never scrolls.
        if (banners != null && banners.size() > 1 && viewPager != null && mIndicatorView != null) {
            if (pageListener != null) {
                pageListener.setRunning(true);
            }
            // Clearing first means repeated start calls never stack duplicate copies of
            // pageListener.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(pageListener);
            mIndicatorView.setViewPager(viewPager);
            switchPager(viewPager, pagerTask);
        }
    }

    /**
     * Logs banner_show through both logging calls on every call. mocBannerShow fires only the
     * first time a banner id is seen, and only while userVisible or firstShow is set. When bind
     * calls this with a new list, the index is the old pager item taken modulo the new list's
     * size.
     */
    private void trackBannerShow(List<FeedBanner> banners) {
        int curPos = 0;
        if (viewPager != null && !Lists.isEmpty(banners)) {
            curPos = viewPager.getCurrentItem() % banners.size();
        }
        if (banners != null && !banners.isEmpty() && attached2) {
            curPos = curPos % banners.size();
            FeedBanner feedBanner = banners.get(curPos);
            EventLogger.onEvent(viewPager.getContext(), "banner_show", showSource, feedBanner.getId(), 0L);

            HashMap<String, String> params = new HashMap<>();
            params.put("show_source", showSource);
            params.put("banner_id", String.valueOf(feedBanner.getId()));
            params.put("event_module", "top");
            params.put("_staging_flag", "1");
            EventLogger.onEventV3("banner_show", params);
            // Set.add runs before logging, so later calls for the same id are skipped until a hide
            // or stop signal clears the set.
            if (!shownBannerIds.contains(feedBanner.getId()) && (userVisible || firstShow)) {
                shownBannerIds.add(feedBanner.getId());
                BannerEventHelper.mocBannerShow(feedBanner, feedId, showSource);
            }
        }
    }

    /**
     * Removing before posting keeps at most one pending advance of this runnable, so each call
     * restarts the full 5000 ms wait.
     */
    public static void switchPager(ViewPager pager, Runnable pagerTask) {
        pager.removeCallbacks(pagerTask);
        pager.postDelayed(pagerTask, 5000);
    }

    /**
     * Nothing happens when the entity or its list is null, or when the new list equals the current
     * one element by element. Rebinding the same data therefore keeps the page position and timer.
     */
    @Override public void bind(FeedItem entity, int pos) {
        if (entity != null && entity.banners != null) {
            List<FeedBanner> list = entity.banners;
            if (!isBannerListEqual(banners, list)) {
                trackBannerShow(list);
                viewPager.removeCallbacks(pagerTask);
                banners = list;
                // The old adapter is detached before the height and list change, so the pager
                // drops the previous list's pages first.
                viewPager.setAdapter(null);
                if (list == null || list.isEmpty()) {
                    // An empty list collapses the pager to zero height and drops the adapter, so
                    // the next non-empty bind builds a fresh one.
                    ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                    params.height = 0;
                    viewPager.setLayoutParams(params);
                    this.adapter = null;
                    mIndicatorView.setVisibility(View.GONE);
                    return;
                }
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                int height = 0;
                // The first banner with a nonzero width sets the height, scaled to the screen
                // width. For example, a 1080 px screen and a 750x300 banner give 1080*300/750 =
                // 432 px. With no usable banner, the height is 0.
                for (FeedBanner realBanner : list) {
                    if (realBanner != null && realBanner.getWidth() != 0) {
                        height = UIUtils.getScreenWidth(context) * realBanner.getHeight() / realBanner.getWidth();
                        break;
                    }
                }
                // Layout params are reapplied only when the height actually changes.
                if (height != params.height) {
                    params.height = height;
                    viewPager.setLayoutParams(params);
                }
                // The adapter is reused across binds. It is rebuilt only at first use or after an
                // empty list, always with the showSource and feedId fixed at construction.
                if (adapter == null) {
                    adapter = new BannerPagerAdapter(itemView.getContext(), InflaterProvider.createInflater(itemView.getContext()),
                            showSource, feedId);
                }
                // Only a true value is forwarded here, and only before the first visibility
                // emission has cleared firstShow.
                if (pageListener != null && firstShow) {
                    pageListener.setUserVisible(firstShow);
                }
                adapter.setList(banners);
                viewPager.setAdapter(adapter);
                // Start position example: with 3 banners, MAX_VALUE/6 = 357913941, and times 3
                // that is 1073741823. That number is a multiple of 3, so the carousel opens on
                // index 0 with about a billion pages on each side.
                if (banners.size() > 1) {
                    switchPager(viewPager, pagerTask);
                    viewPager.clearOnPageChangeListeners();
                    viewPager.addOnPageChangeListener(pageListener);
                    if (pageListener != null) {
                        pageListener.setRunning(true);
                    }
                    mIndicatorView.setViewPager(viewPager);
                    mIndicatorView.setVisibility(View.VISIBLE);
                    mIndicatorView.setCount(list.size());
                    // Start near the middle so the pager can loop in both directions
                    viewPager.setCurrentItem((Integer.MAX_VALUE / (banners.size() * 2)) * this.banners.size());
                } else {
                    // With one banner the indicator is hidden and no auto-scroll is armed.
                    mIndicatorView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns true for the same reference or two nulls, and false when only one list is null or
     * the sizes differ. Otherwise each index is checked with equalWithBanner in both directions; a
     * direction is skipped when its receiver is null, so two null elements count as equal.
     */
    public static boolean isBannerListEqual(List<FeedBanner> list1, List<FeedBanner> list2) {
        if (list1 == list2) {
            return true;
        }
        if (list1 == null && list2 != null) {
            return false;
        }
        if (list1 != null && list2 == null) {
            return false;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            FeedBanner banner1 = list1.get(i);
            FeedBanner banner2 = list2.get(i);
            if ((banner1 == null || banner1.equalWithBanner(banner2))
                    && (banner2 == null || banner2.equalWithBanner(banner1))) {
                continue;
            }
            return false;
        }
        return true;
    }

    public BannerViewHolder(View itemView, BannerSwipeRefreshLayout.ViewPagerBinder binder, FeedDataKey showSource, PublishSubject<Object> startSignal, PublishSubject<Object> stopSignal, PublishSubject<Boolean> visibilitySignal) {
        super(itemView);
        firstShow = true;
        shownBannerIds = new TreeSet<>();
        feedId = -1L;
        // Must run before anything touches viewPager or mIndicatorView, since those fields are
        // filled here.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        this.showSource = showSource.getLabel();
        this.feedId = showSource.getId();
        this.startSignal = startSignal;
        this.stopSignal = stopSignal;
        this.visibilitySignal = visibilitySignal;
        pagerTask = new PagerAutoScroller(viewPager);
        viewPager.removeCallbacks(pagerTask);
        pageListener = new PageChangeListener(viewPager, pagerTask, this.showSource, this.feedId, shownBannerIds);
        // A finger down cancels the pending advance, and lifting or cancelling re-posts it after
        // 5000 ms. Returning false lets the ViewPager still handle the touch.
        viewPager.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                viewPager.removeCallbacks(pagerTask);
            } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                viewPager.postDelayed(pagerTask, 5000);
            }
            return false;
        });
        mIndicatorView.setViewPager(viewPager);
        mIndicatorView.addOnPageChangeListener(pageListener);

        // The binder is optional; without one, the pager is not linked to the refresh container.
        if (binder != null) {
            binder.bindViewPagerAndContainer(viewPager, itemView);
        }

        // The first emission permanently clears firstShow. Hiding stops scrolling and empties the
        // dedupe set, so the next visible period logs each banner again. The flag is also
        // forwarded for the listener's own dedupe check.
        this.visibilitySignal.subscribe(visible -> {
            firstShow = false;
            userVisible = visible;
            if (visible) {
                start();
            } else {
                stop();
                shownBannerIds.clear();
            }
            pageListener.setUserVisible(visible);
        }, IgnoreVisibilityErrorConsumer.INSTANCE);

        // IgnoreStartErrorConsumer receives any error from this signal and does nothing with it.
        this.startSignal.subscribe(o -> {
            start();
        }, IgnoreStartErrorConsumer.INSTANCE);

        // A stop signal also clears the dedupe set, just as hiding does.
        this.stopSignal.subscribe(o -> {
            stop();
            shownBannerIds.clear();
        }, IgnoreStopErrorConsumer.INSTANCE);

        itemView.setContentDescription(ResourceUtils.getString(R.string.jmw));
    }

    /**
     * Reacts to page selection only while running, which start and bind set and stop clears. It
     * then schedules the next advance and logs an impression for the selected banner.
     */
    public static class PageChangeListener implements ViewPager.OnPageChangeListener {
        private ViewPager pager;
        private PagerAutoScroller pagerTask;
        private int curPos;
        private String source;
        private boolean running;
        private boolean userVisible;
        /**
         * Defaults to true, so a listener logs even before any attach call.
         */
        private boolean viewAttached = true;
        private long startTime;
        /**
         * Null when built with the three-argument constructor, which turns off the mocBannerShow
         * path in onPageSelected.
         */
        private Set shownIds;

        public int getCurPos() {
            return curPos;
        }

        @Override public void onPageScrolled(int position, float positionOffset,
                                             int positionOffsetPixels) {
        }

        /**
         * switchPager here keeps the loop alive: PagerAutoScroller.run advances once without
         * reposting, and the selection it causes posts the next advance. A manual swipe therefore
         * also restarts the 5 s wait. Logging also needs the view attached and an adapter that
         * maps the position to a banner.
         */
        @Override public void onPageSelected(int position) {
            curPos = position;
            if (running) {
                switchPager(pager, pagerTask);
                if (viewAttached && pager.getAdapter() != null) {
                    FeedBanner bannerObject = ((BannerPagerAdapter) pager.getAdapter()).getBannerObject(position);
                    if (bannerObject != null) {
                        EventLogger.onEvent(pager.getContext(), "banner_show", source, bannerObject.getId(), 0L);

                        HashMap<String, String> params = new HashMap<>();
                        params.put("show_source", source);
                        params.put("banner_id", String.valueOf(bannerObject.getId()));
                        params.put("event_module", "top");
                        params.put("_staging_flag", "1");
                        EventLogger.onEventV3("banner_show", params);
                        // Lets BannerViewPager restore its parent's scrolling once a page has
                        // settled.
                        if (pager instanceof BannerViewPager) {
                            ((BannerViewPager) pager).onPageSelected();
                        }
                        BannerEventHelper.mocNewSearchFindPadgeBannerEvent("feed_ad",
                                "show", "banner", bannerObject, null);
                        // Uses the same dedupe rule as trackBannerShow, passing startTime (the
                        // holder's feed id) as the second argument.
                        if (isUserVisible() && shownIds != null && !shownIds.contains(bannerObject.getId()) && viewAttached) {
                            shownIds.add(bannerObject.getId());
                            BannerEventHelper.mocBannerShow(bannerObject, startTime, source);
                        }
                    }
                }
            }
        }

        @Override public void onPageScrollStateChanged(int state) {
        }

        public PageChangeListener(ViewPager pager, PagerAutoScroller pagerTask, String source) {
            this.pager = pager;
            this.pagerTask = pagerTask;
            this.source = source;
        }

        public PageChangeListener(ViewPager pager, PagerAutoScroller pagerTask, String source, long startTime, Set shownIds) {
            this.pager = pager;
            this.pagerTask = pagerTask;
            this.source = source;
            this.startTime = startTime;
            this.shownIds = shownIds;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        public boolean isUserVisible() {
            return userVisible;
        }

        public void setUserVisible(boolean userVisible) {
            this.userVisible = userVisible;
        }

        public boolean isViewAttached() {
            return viewAttached;
        }

        public void setViewAttached(boolean viewAttached) {
            this.viewAttached = viewAttached;
        }
    }

    /**
     * Advances the pager by one page per run and never reposts itself. The next run is posted by
     * onPageSelected or by the touch listener.
     */
    public static class PagerAutoScroller implements Runnable {
        ViewPager pager;

        public PagerAutoScroller(ViewPager pager) {
            this.pager = pager;
        }

        @Override public void run() {
            // For i18n builds with an RTL layout, the public setter is used directly.
            if (AppConfig2.IS_I18N && RTLUtil.isAppRTL(ResourceUtils.getContext())) {
                this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
            } else {
                // Advance through ViewPager internals; fall back to the public setter if that fails
                try {
                    // mFirstLayout is cleared so the internal setter scrolls to the item instead
                    // of only recording it for the next layout pass.
                    Field field_mFirstLayout = ViewPager.class.getDeclaredField("mFirstLayout");
                    field_mFirstLayout.setAccessible(true);
                    field_mFirstLayout.set(this.pager, false);
                    field_mFirstLayout.setAccessible(false);
                    Method method_setCurrentItemInternal = ViewPager.class.getDeclaredMethod("setCurrentItemInternal", new Class[]{Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE});
                    method_setCurrentItemInternal.setAccessible(true);
                    // Requests the next item with smooth scrolling, forced even if the item is
                    // unchanged, at a velocity of 1.
                    method_setCurrentItemInternal.invoke(this.pager, new Object[]{Integer.valueOf(this.pager.getCurrentItem() + 1), Boolean.valueOf(true), Boolean.valueOf(true), Integer.valueOf(1)});
                    method_setCurrentItemInternal.setAccessible(false);
                } catch (Exception e) {
                    this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
                }
            }
        }
    }
}
