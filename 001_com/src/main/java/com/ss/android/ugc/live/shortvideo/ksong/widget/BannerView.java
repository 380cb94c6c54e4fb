/*
 * Shows a list of banners in a pager that moves to the next page five seconds after each page
 * change or finger release, but only while more than one banner is bound. setAdapter must be
 * called first: it wires the adapter and the data-set observer, builds the page listener that
 * restarts the timer on each selection, and binds the adapter's list. Later adapter notifications
 * rebind through the observer, and bindData ignores a list equal to the current one. play re-arms
 * the timer and listener, and stop cancels both.
 */
package com.ss.android.ugc.live.shortvideo.ksong.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.viewpager.SSViewPager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.ksong.banner.adapter.BannerPageAdapter;
import com.ss.android.ugc.live.shortvideo.ksong.banner.widget.RoundIndicatorView;
import com.ss.android.ugc.live.shortvideo.music.model.Banner;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {
    /**
     * Holds a copy of the bound banners, never the caller's list, so later edits by the caller do
     * not change what is compared in bindData.
     */
    private List<Banner> mBanners = new ArrayList<>();
    private SSViewPager mPager;
    private RoundIndicatorView mIndicator;
    private PageChangeListener onPageChangeListener;
    public BannerPageAdapter mAdapter;
    private String mUMengType;
    /**
     * Guards play and stop so each acts once per state change; play sets it even when too few
     * banners exist to auto-advance.
     */
    private boolean mIsPlaying;

    /**
     * Sets ViewPager's private mFirstLayout to false and calls setCurrentItemInternal with smooth
     * scrolling, forcing the move and a velocity of 1, so the step to the next page animates; any
     * reflection failure falls back to the public setCurrentItem.
     */
    private final Runnable mPageRunnable = () -> {
        try {
            Field field = ViewPager.class.getDeclaredField("mFirstLayout");
            field.setAccessible(true);
            field.set(mPager, false);
            field.setAccessible(false);
            Method method = ViewPager.class.getDeclaredMethod("setCurrentItemInternal", int.class, boolean.class, boolean.class, int.class);
            method.setAccessible(true);
            method.invoke(mPager, mPager.getCurrentItem() + 1, true, true, 1);
            method.setAccessible(false);
        } catch (Exception e) {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        }
    };

    /**
     * Cancels the pending advance and removes every page listener, including the slide-finish one
     * that setAdapter added.
     */
    public void stop() {
        if (mIsPlaying){
            mIsPlaying= false;
            mPager.removeCallbacks(mPageRunnable);
            mPager.clearOnPageChangeListeners();
            if (onPageChangeListener != null) {
                onPageChangeListener.setRunning(false);
            }
        }
    }

    private void init() {
        inflate(getContext(), R.layout.hus, this);
        mPager = findViewById(R.id.e7t);
        mIndicator = findViewById(R.id.f9c);

        // Pressing cancels the pending advance so the pager does not move under the finger;
        // lifting or cancelling schedules it again after 5000 ms. Returning false lets the pager
        // still handle the gesture.
        mPager.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPager.removeCallbacks(mPageRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mPager.postDelayed(mPageRunnable, 5000);
                    break;
            }
            return false;

        });
        mIndicator.setViewPager(mPager);
    }

    public void play() {
        if (!mIsPlaying){
            mIsPlaying = true;
            mocBannerFirstShow(mBanners);
            // With zero or one banner there is nothing to page to, so no timer or listener is
            // armed even though mIsPlaying is now true.
            if (this.mBanners != null && this.mBanners.size() > 1) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.setRunning(true);
                }
                mPager.clearOnPageChangeListeners();
                mPager.addOnPageChangeListener(onPageChangeListener);
                mIndicator.setViewPager(mPager);
                switchPager(this.mPager, this.mPageRunnable);
            }
        }
    }

    public BannerView(Context context) {
        super(context);
        init();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    /**
     * Picks the banner at the listener's current position modulo the list size, so position 7 with
     * 3 banners gives index 1; an empty or null list is skipped.
     */
    private void mocBannerFirstShow(List<Banner> list) {
        int curPos =0;
        if (onPageChangeListener != null ) {
            curPos = onPageChangeListener.getCurPos();
        }
        if (list != null && !list.isEmpty()) {
            Banner mCurBanner = list.get(curPos % list.size());
        }
    }
    /**
     * Makes the height the screen width divided by ratio, so a 1080-pixel screen and a ratio of
     * 2.0 give a height of 540.
     */
    public void resize(float ratio) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int width = EnvUtils.screenWidth();
        layoutParams.height = (int) (width / ratio);
        setLayoutParams(layoutParams);
    }

    /**
     * Skips all work when the new list matches the current one element by element, so repeated
     * notifications with the same content do not restart the timer.
     */
    public void bindData(List<Banner> banners) {
        if (!isBannerListEqual(this.mBanners,banners)){
            mocBannerFirstShow(banners);
            // Cancels any pending advance before replacing the list, so no step fires against the
            // old pages.
            this.mPager.removeCallbacks(this.mPageRunnable);
            this.mBanners.clear();
            if (banners != null) {
                mBanners.addAll(banners);
            }

            // This branch schedules the auto-advance whether or not play was called.
            if (mBanners.size() > 1) {
                switchPager(this.mPager, this.mPageRunnable);
                mPager.clearOnPageChangeListeners();
                mPager.addOnPageChangeListener(onPageChangeListener);
                if (onPageChangeListener != null ) {
                    onPageChangeListener.setRunning(true);
                }
                mIndicator.setViewPager(this.mPager);
                mIndicator.setVisibility(VISIBLE);
                // banners is non-null here because mBanners only gets more than one item by
                // copying from it.
                mIndicator.setCount(banners.size());
            } else {
                mIndicator.setVisibility(GONE);
            }
        }
    }

    /**
     * Sizes the view for the narrowest banner, the smallest width-to-height ratio: with 750x300
     * (2.5) and 750x375 (2.0), 2.0 is chosen. A zero height gives an infinite ratio that never
     * becomes the minimum, and if no finite ratio is found no resize happens.
     */
    public void resize(List<Banner> banners) {

        float min = (float) Integer.MAX_VALUE;
        if (!Lists.isEmpty(banners)) {
            for (Banner banner : banners) {
                float ratio = 1f * banner.getWidth() / banner.getHeight();
                if (ratio < min) {
                    min = ratio;
                }
            }

            if (banners.size() > 1) {
                // Starts at a position that is a multiple of the list size, about half of
                // Integer.MAX_VALUE: with 3 banners, 2147483647 / 6 = 357913941, times 3 =
                // 1073741823, which is 0 modulo 3.
                mPager.setCurrentItem(Integer.MAX_VALUE / (banners.size() * 2) * banners.size());
            }

        }
        if (min < (float) Integer.MAX_VALUE) {
            resize(min);
        }
    }

    /**
     * The adapter must be non-null; passing the current adapter again is a no-op, and switching
     * adapters moves the data-set observer from the old one to the new one.
     */
    public void setAdapter(BannerPageAdapter adapter) {
        if (adapter == this.mAdapter) {
            return;
        }
        if (this.mAdapter != null) {
            this.mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        adapter.registerDataSetObserver(mDataSetObserver);
        this.mAdapter = adapter;
        this.mPager.setAdapter(this.mAdapter);
        this.mUMengType = adapter.getUMengType();
        // The listener is rebuilt for each adapter so it carries that adapter's type string, and
        // clearOnPageChangeListeners stops listeners from an earlier adapter from stacking up.
        onPageChangeListener = new PageChangeListener(mPager, mPageRunnable, mUMengType);
        mPager.clearOnPageChangeListeners();
        mPager.addOnPageChangeListener(onPageChangeListener);
        mPager.addOnPageChangeListener(new SlideFinishPageChangeListener(mPager));
        bindData(adapter.getList());
    }

    /**
     * Rebinds from the adapter's list on every change; bindData's equality check turns
     * notifications that leave the content unchanged into no-ops.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindData(mAdapter.getList());
        }
    };

    /**
     * Removing the runnable before posting keeps at most one advance pending, so each call
     * restarts the 5000 ms delay instead of adding a second step.
     */
    public static void switchPager(ViewPager pager, Runnable runnable) {
        pager.removeCallbacks(runnable);
        pager.postDelayed(runnable, 5000);
    }

    /**
     * Records the selected position and, while running, restarts the five-second timer on each
     * page change, so every page stays on screen for the full delay.
     */
    private static class PageChangeListener extends SlideFinishPageChangeListener {
        private ViewPager viewPager;
        private Runnable pageRunnable;
        private String mUmengType;
        private boolean mRunning;
        private int mCurPos;

        public int getCurPos() {
            return mCurPos;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        public void setRunning(boolean running) {
            mRunning = running;
        }

        @Override
        public void onPageSelected(int pos) {
            mCurPos = pos;
            if (mRunning) {
                switchPager(viewPager, pageRunnable);
                BannerPageAdapter bannerPageAdapter = (BannerPageAdapter) viewPager.getAdapter();
                if (bannerPageAdapter != null) {
                    bannerPageAdapter.getBannerObject(pos);
                }
            }
        }

        PageChangeListener(ViewPager viewPager, Runnable pageRunnable, String umengType) {
            super(viewPager);
            this.viewPager = viewPager;
            this.pageRunnable = pageRunnable;
            this.mUmengType = umengType;
        }
    }

    /**
     * When the pager rests exactly on position 0 with no offset, it clears the parent's
     * disallow-intercept flag so an enclosing view can take the gesture again.
     */
    public static class SlideFinishPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final ViewPager viewPager;

        public SlideFinishPageChangeListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position == 0 && positionOffset == 0 && viewPager != null && viewPager.getParent() != null) {
                viewPager.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    /**
     * Equal means the same reference, or the same size with each pair matching through
     * equalWithBanner checked in both directions; two null elements at the same index count as
     * equal.
     */
    private boolean isBannerListEqual(List<Banner> left, List<Banner> right) {
        if (left == right) {
            return true;
        }
        if (left == null && right != null || left!= null && right == null) {
            return false;
        }
        if (left.size() != right.size()) {
            return false;
        }
        for (int i = 0; i < left.size(); i++) {
            Banner curBannerL = left.get(i);
            Banner curBannerR = right.get(i);
            if (curBannerL != null && !curBannerL.equalWithBanner(curBannerR) || curBannerR != null && !curBannerR.equalWithBanner(curBannerL)) {
                return false;
            }
        }

        return true;
    }

}
