/*
 * Feed list cell that pages through FeedBanner items in a ViewPager with a RoundIndicatorView,
 * advancing on its own every 5 seconds when there are two or more banners. One AutoScrollTask
 * posted on the pager drives the loop: running it changes the page,
 * BannerPageChangeListener.onPageSelected reposts it through switchPager, and a touch removes it
 * until the finger lifts. bind swaps adapter data only when the list really changes. Window attach
 * and detach call start and stop, so no task stays queued for an off-screen cell. The listener's
 * running flag gates the reposting, so clearing it ends the loop.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class BannerCarouselViewHolder
        extends BaseViewHolder2<List<FeedBanner>> {
    private ViewPager pager;
    private RoundIndicatorView indicator;
    private BannerPagerAdapter adapter;
    private List<FeedBanner> banners;
    private AutoScrollTask autoScrollTask;
    private BannerPageChangeListener pageChangeListener;
    private Context context;
    private String tag;
    /**
     * Set by the attach and detach callbacks; start does nothing while it is false.
     */
    private boolean attached;

    @Override
    public boolean fullSpan() {
        return true;
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();

        this.attached = true;

        if (this.pageChangeListener != null) {
            this.pageChangeListener.setViewAttached(true);
        }

        start();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();

        this.attached = false;

        if (this.pageChangeListener != null) {
            this.pageChangeListener.setViewAttached(false);
        }

        stop();
    }

    public void stop() {
        // Removes the queued task and every page listener, then clears running, so a late
        // onPageSelected can no longer repost the task.
        this.pager.removeCallbacks(this.autoScrollTask);
        this.pager.clearOnPageChangeListeners();
        if (this.pageChangeListener != null) {
            this.pageChangeListener.setRunning(false);
        }
    }

    public void start()
    {
        // Restarts only for an attached, visible cell. A cell hidden by an empty bind stays
        // stopped.
        if (!this.attached
                || this.itemView == null
                || this.itemView.getVisibility() != View.VISIBLE) {
            return;
        }

        onBannersChanged(this.banners);

        // One banner or none needs no scrolling, and both the pager and the indicator must exist.
        if ((this.banners == null)
                || (this.banners.size() <= 1)
                || (this.pager == null)
                || (this.indicator == null)) {
            return;
        }

        if (this.pageChangeListener != null) {
            this.pageChangeListener.setRunning(true);
        }

        // Clearing first keeps exactly one copy of the listener on the pager, however often start
        // runs.
        this.pager.clearOnPageChangeListeners();
        this.pager.addOnPageChangeListener(this.pageChangeListener);

        this.indicator.setViewPager(this.pager);

        switchPager(this.pager, this.autoScrollTask);
    }

    private void onBannersChanged(List<FeedBanner> banners) {
    }

    public BannerCarouselViewHolder(View itemView) {
        super(itemView);

        this.pager = ((ViewPager)itemView.findViewById(R.id.e80));
        this.indicator = ((RoundIndicatorView) itemView.findViewById(R.id.e7r));
        this.context = itemView.getContext();

        // One task per holder, created before the listener that reposts it.
        this.autoScrollTask = new AutoScrollTask(this.pager);
        this.pager.removeCallbacks(this.autoScrollTask);

        this.pageChangeListener = new BannerPageChangeListener(this.pager, this.autoScrollTask, this.tag);

        // Pauses auto scrolling while the user touches the pager.
        this.pager.setOnTouchListener((v, event) -> {
            // Returning false leaves the touch to the pager, so swiping still works. ACTION_UP or
            // ACTION_CANCEL queues the task again with the usual 5000 ms delay.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                pager.removeCallbacks(autoScrollTask);
            } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                pager.postDelayed(autoScrollTask, 5000L);
            }

            return false;
        });

        this.indicator.setViewPager(this.pager);
        this.indicator.addOnPageChangeListener(this.pageChangeListener);
    }

    /**
     * Removing before posting keeps at most one pending run of the task, and each call restarts
     * the 5000 ms countdown.
     */
    public static void switchPager(ViewPager pager, Runnable task) {
        pager.removeCallbacks(task);
        pager.postDelayed(task, 5000L);
    }

    /**
     * Compares two lists element by element with equalWithBanner in both directions. The same
     * reference, including two nulls, counts as equal; exactly one null counts as different.
     */
    public static boolean isBannerListEqual(List<FeedBanner> banners1, List<FeedBanner> banners2) {
        if (banners1 == banners2) {
            return true;
        }

        if ((banners1 == null) && (banners2 != null)) {
            return false;
        }

        if ((banners1 != null) && (banners2 == null)) {
            return false;
        }

        // Past the null checks both lists are non-null, so their sizes can be read.
        if (banners1.size() != banners2.size()) {
            return false;
        }

        for (int i = 0; i < banners1.size(); i++) {
            FeedBanner mine = banners1.get(i);
            FeedBanner others = banners2.get(i);

            // Checking both directions covers a null on either side: when one entry is null, the
            // other entry's equalWithBanner(null) decides, and two null entries match.
            if ((mine != null) && (!mine.equalWithBanner(others))) {
                return false;
            }

            if ((others != null) && (!others.equalWithBanner(mine))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void bind(List<FeedBanner> banners, int position) {
        // An empty or null list hides the cell, and a later start then returns early because the
        // view is not visible.
        this.itemView.setVisibility(Lists.isEmpty(banners) ? View.GONE : View.VISIBLE);

        // Rebinding equal data returns here, so the pager keeps its current page and timer.
        if ((Lists.isEmpty(banners)) || (isBannerListEqual(this.banners, banners))) {
            return;
        }

        onBannersChanged(banners);

        this.pager.removeCallbacks(this.autoScrollTask);

        this.banners = banners;

        // Detaching the adapter before setList lets the pager discard pages built from the old
        // list.
        this.pager.setAdapter(null);
        // Created once per holder with the inflater chosen by BannerPagerInflaterFactory, then
        // reused for later lists.
        if (this.adapter == null) {
            this.adapter = new BannerPagerAdapter(this.itemView.getContext(),
                    BannerPagerInflaterFactory.createInflater(this.itemView.getContext()));
        }
        this.adapter.setList(this.banners);
        this.pager.setAdapter(this.adapter);

        if (this.banners.size() > 1) {
            switchPager(this.pager, this.autoScrollTask);

            this.pager.clearOnPageChangeListeners();
            this.pager.addOnPageChangeListener(this.pageChangeListener);

            if (this.pageChangeListener != null) {
                this.pageChangeListener.setRunning(true);
            }

            this.indicator.setViewPager(this.pager);
            this.indicator.setVisibility(View.VISIBLE);
            this.indicator.setCount(banners.size());

            // Starts at a multiple of the list size near the middle of the int range, so the index
            // mod size is 0. With 3 banners it is 3 * (2147483647 / 6) = 3 * 357913941 =
            // 1073741823. The size is at least 2 here, so the divisor is never zero.
            this.pager.setCurrentItem(this.banners.size() * (Integer.MAX_VALUE / (this.banners.size() * 2)));
        } else {
            // A single banner is shown without an indicator, and no task is posted.
            this.indicator.setVisibility(View.GONE);
        }
    }

    public static class BannerPageChangeListener
            implements ViewPager.OnPageChangeListener
    {
        private String tag;
        private ViewPager pager;
        private AutoScrollTask task;
        private boolean running;
        /**
         * Starts true; the holder updates it on attach and detach.
         */
        private boolean viewAttached = true;
        /**
         * Last selected adapter position, exposed through getCurPos.
         */
        private int currentPos;

        public BannerPageChangeListener(ViewPager pager, AutoScrollTask task, String tag) {
            this.pager = pager;
            this.task = task;
            this.tag = tag;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        public int getCurPos() {
            return this.currentPos;
        }

        public boolean isViewAttached() {
            return this.viewAttached;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        public void setViewAttached(boolean viewAttached) {
            this.viewAttached = viewAttached;
        }

        @Override
        public void onPageSelected(int pos) {
            // The position is recorded even when not running. Only a running carousel schedules
            // the next step, which keeps the loop alive after every page change, manual or
            // automatic.
            this.currentPos = pos;
            if (!this.running) {
                return;
            }

            switchPager(this.pager, this.task);

            if (this.viewAttached && (BannerPagerAdapter) this.pager.getAdapter() != null
                    && ((BannerPagerAdapter) this.pager.getAdapter()).getBannerObject(pos) == null) {
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    public static class AutoScrollTask
            implements Runnable
    {
        ViewPager pager;

        public AutoScrollTask(ViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void run() {
            // In an RTL layout of the international build, the plain setCurrentItem call is used.
            if ((AppConfig2.IS_I18N) && (RTLUtil.isAppRTL(ResourceUtils.getContext()))) {
                this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
            } else {
                // Moves to the next page through ViewPager internals to control the scroll velocity.
                try {
                    // Clearing mFirstLayout lets ViewPager scroll instead of only storing the new
                    // item. setCurrentItemInternal is then called with smooth scroll and always
                    // set and a velocity of 1.
                    Field e = ViewPager.class.getDeclaredField("mFirstLayout");
                    e.setAccessible(true);
                    e.set(this.pager, false);
                    e.setAccessible(false);
                    Method method = ViewPager.class.getDeclaredMethod("setCurrentItemInternal", new Class[] { int.class, Boolean.TYPE, Boolean.TYPE, int.class });
                    method.setAccessible(true);
                    method.invoke(this.pager, new Object[] { Integer.valueOf(this.pager.getCurrentItem() + 1), Boolean.valueOf(true), Boolean.valueOf(true), Integer.valueOf(1) });
                    method.setAccessible(false);
                } catch (Exception e1) {
                    // Any reflection failure falls back to the public setCurrentItem, still
                    // advancing by one page.
                    this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
                }
            }
        }
    }
}
