/*
 * Shows a looping, auto-advancing banner carousel built on a ViewPager with a round indicator, and
 * logs banner shows. setAdapter must come first: it registers an observer that calls bindData on
 * each data change, creates the page listener and binds the current list. With more than one
 * banner, bindData schedules autoScrollTask after five seconds, and each page selection reposts it
 * while the listener is running, which forms the loop. play and stop toggle that loop, and the
 * view and its listener share one set of ids so mocBannerShow fires once per banner until
 * stop(true).
 */
package com.ss.android.ugc.live.search.v2.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.viewpager.SSViewPager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.banner.BannerView2;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.utils.ActivityDisableUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.banner.BannerEventHelper;
import com.ss.android.ugc.live.feed.banner.adapter.BannerPagerAdapter;
import com.ss.android.ugc.live.feed.banner.widget.RoundIndicatorView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class BannerView extends BannerView2 {
    protected SSViewPager viewPager;
    public BannerPagerAdapter mAdapter;
    private RoundIndicatorView indicatorView;

    private BannerPageListener pageListener;
    private boolean playing;
    /**
     * Own copy of the bound list; bindData compares incoming data with it to skip rebinding
     * identical banners.
     */
    private List<FeedBanner> banners = new ArrayList<>();
    private String showSource;
    /**
     * Ids already reported through mocBannerShow. setAdapter hands the same instance to the page
     * listener, so both report paths share the dedupe.
     */
    private Set<Long> shownBannerIds = new TreeSet<>();
    /**
     * Integer.MAX_VALUE means no ratio is known yet; resize(list) only ever lowers it to the
     * smallest width/height ratio seen.
     */
    protected float aspectRatio = Integer.MAX_VALUE;
    /**
     * Subtracted from the screen width before the height is derived from aspectRatio.
     */
    private int horizontalMargin = 0;

    // Moves to the next page via ViewPager internals (smooth scroll), falling back to setCurrentItem
    private final Runnable autoScrollTask = () -> {
        try {
            // The pager's first-layout flag is cleared before the internal call; the call requests
            // a smooth scroll to the next item, forced, at velocity 1.
            Field field = ViewPager.class.getDeclaredField("mFirstLayout");
            field.setAccessible(true);
            field.set(viewPager, false);
            field.setAccessible(false);

            Method method = ViewPager.class.getDeclaredMethod("setCurrentItemInternal", int.class, boolean.class, boolean.class, int.class);
            method.setAccessible(true);
            // The task moves one page and does not repost itself; onPageSelected reposts it
            // through switchPager.
            method.invoke(viewPager, viewPager.getCurrentItem() + 1, true, true, 1);
            method.setAccessible(false);
        } catch (Exception e) {
            // If any reflective step fails, the fallback still moves to the next item through the
            // public API.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    };
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any change the adapter reports triggers a rebind; bindData itself skips lists equal
            // to the current banners.
            final List<FeedBanner> list = mAdapter.getList();
            bindData(list);
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.hsn;
    }

    @Override
    public void stop() {
        stop(false);
    }

    public BannerView(Context context) {
        super(context);
        initView();
    }

    /**
     * With clearBanner, the view forgets which banners were reported, so mocBannerShow fires for
     * them again.
     */
    public void stop(boolean clearBanner) {
        if (clearBanner) {
            shownBannerIds.clear();
        }
        // Acts only while playing. It cancels the pending scroll, removes every page listener
        // including the tracker added in setAdapter, and stops the listener from rescheduling.
        if (playing) {
            playing = false;
            viewPager.removeCallbacks(autoScrollTask);
            viewPager.clearOnPageChangeListeners();
            if (pageListener != null) {
                pageListener.setRunning(false);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending scroll so it cannot fire on a detached pager; the playing flag is
        // left as it is.
        if (viewPager != null) {
            viewPager.removeCallbacks(autoScrollTask);
        }
        super.onDetachedFromWindow();
    }

    public void resize() {
        ViewGroup.LayoutParams layoutParams;
        // Example: a 750x300 banner gives ratio 2.5, so on a 1080-pixel screen with no margin the
        // height becomes 1080 / 2.5 = 432.
        if (aspectRatio < Integer.MAX_VALUE) {
            layoutParams = getLayoutParams();
            layoutParams.height = (int) ((ResourceUtils.getScreenWidth() - horizontalMargin) / aspectRatio);
            setLayoutParams(layoutParams);
        }
    }

    private void initView() {
        inflate(getContext(), getLayoutResId(), this);
        viewPager = (SSViewPager) findViewById(R.id.e7t);
        indicatorView = (RoundIndicatorView) findViewById(R.id.f9c);

        // A touch down cancels auto-scroll, and lifting or cancelling the touch reposts it five
        // seconds later. Returning false lets the pager still handle the swipe.
        viewPager.setOnTouchListener((view, event) -> {
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                viewPager.removeCallbacks(autoScrollTask);
            } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                viewPager.postDelayed(autoScrollTask, 5000L);
            }
            return false;
        });
        indicatorView.setViewPager(viewPager);

    }

    @Override
    public void play() {
        // Further calls do nothing until stop. With zero or one banner, only the show is reported
        // and no loop starts.
        if (!playing) {
            playing = true;
            reportBannerShow(banners);
            if (banners != null && banners.size() > 1) {
                if (pageListener != null) {
                    pageListener.setRunning(true);
                }
                // Listeners are cleared first so the page listener is attached only once, even
                // after repeated play and stop cycles.
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(pageListener);
                indicatorView.setViewPager(viewPager);
                switchPager(viewPager, autoScrollTask);
            }
        }
    }

    public void setHorizontalMargin(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
    }

    @Override
    public void setBanner(FeedBanner feedBanner) {
        List<FeedBanner> list = null;
        if (feedBanner != null) {
            list = new ArrayList<>();
            list.add(feedBanner);
        }
        setBanner(list);
    }

    @Override
    public void setBanner(List<FeedBanner> list) {
        // setAdapter must already have set mAdapter. A null list counts as zero banners and hides
        // the view.
        mAdapter.setList(list);
        final int count = list != null ? list.size() : 0;
        resize(list);
        setVisibility(count <= 0 ? GONE : VISIBLE);
    }

    public static void switchPager(final ViewPager ViewPager, final Runnable scrollTask) {
        // Removing first leaves at most one pending task, so each call restarts the five-second
        // delay.
        ViewPager.removeCallbacks(scrollTask);
        ViewPager.postDelayed(scrollTask, 5000L);
    }

    private static class BannerPageListener extends ActivityDisableUtils.PageChangeTracker {
        private ViewPager viewPager;
        private Runnable scrollTask;
        private String showSource;
        private Set shownBannerIds;
        private long sourceId = -1L;
        private int curPos;
        private boolean looping = true;
        private boolean running;

        public int getCurPos() {
            return curPos;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        /**
         * getGlobalVisibleRect returns true when any part of the view is on screen, so a partly
         * visible pager counts as visible.
         */
        private boolean isVisible(View view) {
            if (view == null) {
                return false;
            } else {
                Rect rect = new Rect();
                boolean visible = view.getGlobalVisibleRect(rect);
                return visible;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The position is stored even when not running, so reportBannerShow can later pick the
            // current banner.
            curPos = position;
            if (running) {
                // Reposting here keeps auto-scroll going: each page the task moves to starts the
                // next five-second wait.
                switchPager(viewPager, scrollTask);
                BannerPagerAdapter adapter = (BannerPagerAdapter) viewPager.getAdapter();
                if (adapter != null) {
                    FeedBanner object = adapter.getBannerObject(position);
                    if (object != null) {
                        // A show event is logged on every selection while running. The
                        // mocBannerShow report also needs the pager on screen and the banner id
                        // not yet in the shared set.
                        EventLogger.onEvent(viewPager.getContext(),
                                "banner_show", showSource, object.getId(), 0L);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("show_source", showSource);
                        params.put("banner_id", String.valueOf(object.getId()));
                        params.put("_staging_flag", "1");
                        EventLogger.onEventV3("banner_show", params);
                        if (isVisible(viewPager) && shownBannerIds != null && !shownBannerIds.contains(BannerEventHelper.getBannerId(object))) {
                            shownBannerIds.add(BannerEventHelper.getBannerId(object));
                            BannerEventHelper.mocBannerShow(object, sourceId, showSource);
                        }
                    }
                }
            }
        }


        BannerPageListener(ViewPager ViewPager, Runnable runnable, String source, long sourceId, Set shownBannerIds) {
            super(ViewPager);
            viewPager = ViewPager;
            scrollTask = runnable;
            showSource = source;
            this.sourceId = sourceId;
            this.shownBannerIds = shownBannerIds;
        }
    }

    private boolean isSameBanners(List<FeedBanner> old, List<FeedBanner> cur) {
        // The same reference, including both null, counts as equal. A null on only one side, or a
        // size difference, counts as different.
        if (old == cur) {
            return true;
        }
        boolean isSame = false;
        if ((old != null || cur == null) && (old == null || cur != null) && old.size() == cur.size()) {
            int i = 0;
            FeedBanner oldBanner;
            FeedBanner curBanner;
            for (; i < old.size(); i++) {
                oldBanner = old.get(i);
                curBanner = cur.get(i);

                // Elements are compared both ways with equalWithBanner, and the first mismatch
                // ends the check.
                if ((oldBanner == null || oldBanner.equalWithBanner(curBanner))
                        && (curBanner == null || curBanner.equalWithBanner(oldBanner))) {
                    continue;
                }
                return false;
            }
            return true;
        } else {
            return isSame;
        }
    }

    public void bindData(List<FeedBanner> list) {
        if (isSameBanners(this.banners, list)) {
            return;
        }
        // The report runs before the list is copied, using the listener's current position against
        // the new list.
        reportBannerShow(list);
        // Any pending scroll is cancelled, so a single banner, or none, never auto-advances.
        viewPager.removeCallbacks(autoScrollTask);
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        // With more than one banner, the loop restarts and the indicator gets one dot per banner;
        // otherwise the indicator is hidden.
        if (banners.size() > 1) {
            switchPager(viewPager, autoScrollTask);
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(pageListener);
            if (pageListener != null) {
                pageListener.setRunning(true);
            }
            indicatorView.setViewPager(viewPager);
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.setCount(list.size());
        } else {
            indicatorView.setVisibility(View.GONE);
        }

    }

    private void reportBannerShow(List banners) {
        int curPos = 0;
        if (pageListener != null) {
            curPos = pageListener.getCurPos();
        }
        if (banners != null && !banners.isEmpty()) {
            // Adapter positions run far past the list size, and the modulo maps them back; for
            // example, position 1073741823 with 3 banners gives index 0.
            final FeedBanner object = (FeedBanner) banners.get(curPos % banners.size());
            EventLogger.onEvent(viewPager.getContext(), "banner_show", showSource, object.getId(), 0L);
            HashMap<String, String> params = new HashMap<>();
            params.put("show_source", showSource);
            params.put("banner_id", String.valueOf(object.getId()));
            params.put("_staging_flag", "1");
            // Only the first report of a banner id reaches mocBannerShow, with source id -1; the
            // page listener shares the same set.
            if (!shownBannerIds.contains(BannerEventHelper.getBannerId(object))) {
                shownBannerIds.add(BannerEventHelper.getBannerId(object));
                BannerEventHelper.mocBannerShow(object, -1L, showSource);
            }
        }
    }

    public void resize(List<FeedBanner> list) {
        if (!Lists.isEmpty(list)) {
            for (final FeedBanner banner : list) {
                // Integer width over height would truncate, so 1.0F forces float division.
                float ratio = 1.0F * banner.getWidth() / banner.getHeight();
                if (ratio < aspectRatio) {
                    aspectRatio = ratio;
                }
            }
            // The start index is a multiple of the list size, so it lands on the first banner; for
            // example, 3 banners give 2147483647 / 6 * 3 = 1073741823, which is 0 modulo 3.
            if (list.size() > 1) {
                // Start near the middle so the pager can loop in both directions
                viewPager.setCurrentItem(Integer.MAX_VALUE / (list.size() * 2) * list.size());
            }
        }
        resize();
    }

    public void setAdapter(BannerPagerAdapter bannerPagerAdapter) {
        // Setting the same adapter again does nothing. Otherwise the old adapter's observer is
        // removed, so only the new adapter drives bindData.
        if (bannerPagerAdapter != this.mAdapter) {
            if (this.mAdapter != null) {
                this.mAdapter.unregisterDataSetObserver(this.adapterObserver);
            }
            bannerPagerAdapter.registerDataSetObserver(this.adapterObserver);
            this.mAdapter = bannerPagerAdapter;
            viewPager.setAdapter(this.mAdapter);
            showSource = bannerPagerAdapter.getUMengType();
            // A new listener is built for each adapter, taking the adapter's show source and the
            // shared id set; its source id is fixed at -1.
            pageListener = new BannerPageListener(viewPager, autoScrollTask, showSource, -1, shownBannerIds);
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(pageListener);
            // A plain tracker is added alongside the banner listener, and bindData then binds
            // whatever the adapter already holds.
            viewPager.addOnPageChangeListener(new ActivityDisableUtils.PageChangeTracker(viewPager));
            bindData(bannerPagerAdapter.getList());
        }
    }


    public BannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initView();
    }

    public BannerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.initView();
    }
}
