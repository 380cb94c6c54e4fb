/*
 * Hosts a vertical pager inside a ScrollView so that pulling up past the pager's last page scrolls
 * a footer loading view into sight, up to a fixed pull distance. doDispatchTouchEvent sorts each
 * gesture into horizontal or vertical and decides who may intercept it. onInterceptTouchEvent lets
 * the ScrollView take over only on the last page with network. On release, settleScrollPosition
 * animates the offset to the top or to the full footer. onScrollChanged starts or stops the footer
 * spinner as the offset crosses 0 and loadingThreshold, and handleItemsLoaded hides the footer and
 * advances the pager once more pages exist. The shared state is scrollAnimator, unRespondScroll,
 * isUp, horizontalSlide and the static loadingThreshold.
 */
package com.ss.android.ugc.live.detail.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.VerticalViewPager;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class ScrollViewPager extends ScrollView implements DetailPagerView {
    // Height of the footer loading area, in pixels
    private static int loadingThreshold;
    public ConsumableViewPager loadingViewPager;
    private final List<ScrollLoadingListener> scrollLoadingListeners = new ArrayList<>();
    private FooterLoadingView footerView;
    /**
     * Is -1 until the first scroll change, then 2 while the offset last decreased (moving toward
     * the top) and 1 while it last increased.
     */
    private int scrollDirection = -1;
    private boolean scrollingEnabled = true;
    private boolean showLoading;
    /**
     * Is true between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; onScrollChanged reads it to
     * decide whether to snap back to the top.
     */
    private boolean isTouching = false;
    /**
     * Is set true only while ACTION_UP is handled and reset at the start of every onTouchEvent;
     * computeScroll and the hide animation's end read it.
     */
    public boolean isUp;
    /**
     * The single animator that drives scrollY; hideLoadingView and showLoadingView will not start
     * a new one while it runs.
     */
    private Animator scrollAnimator;
    private Context context;
    private int touchSlop;
    private float downX = 0;
    private long downTime;
    private float downY = 0;
    /**
     * Set on ACTION_MOVE when horizontal motion dominates, and cleared on DOWN, UP and CANCEL.
     */
    boolean horizontalSlide = false;
    /**
     * While true, doDispatchTouchEvent returns false and ignores every touch; the hide and show
     * animations hold it true while they run.
     */
    public boolean unRespondScroll;
    /**
     * Recorded on each ACTION_MOVE so setSimulateUpEvent can end the gesture where the finger last
     * was.
     */
    private float lastX;
    private float lastY;
    private DetailAndProfileViewModel viewModel;

    /**
     * After each layout pass, resizes the pager to this view's own height, so the pager fills the
     * viewport and the footer sits below it. It is registered on attach and removed on detach.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            loadingViewPager.adjustHeight(getHeight());
        }
    };

    @Override
    public ConsumableViewPager getLoadingViewPager() {
        return loadingViewPager;
    }

    @Override
    public boolean getScrollingEnabled() {
        return scrollingEnabled;
    }

    @Override
    public boolean getShowLoading() {
        return showLoading;
    }

    public interface ScrollLoadingListener {
        void onScrollLoadingShow();
    }

    public static class FooterLoadingView extends LinearLayout {

        private View spinnerView;
        private int animationDuration = 800;
        private float spinnerAngle = 360;
        private float pivotX = 0.5f;
        private float pivotY = 0.5f;
        /**
         * Nonzero only while the spinner runs, so stopLoadingAnim can report how long it ran.
         */
        private long startTime;


        private View loadingView;
        private View errorView;

        public void showError() {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }

        public void showLoading() {
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }

        /**
         * Reports the end event with its duration only if startTime is set, then zeroes it, so
         * repeated calls log once.
         */
        public void stopLoadingAnim() {
            spinnerView.clearAnimation();
            if (startTime > 0) {
                V3Utils.newEvent().put("duration", TimeFormatUtils2.currentTimeMillis() - startTime).submit("rd_detail_loading_end");
                startTime = 0;
            }
        }

        /**
         * The null-animation guard stops a second start from restarting the spin or logging twice.
         * The spinner turns 360 degrees about its centre every 800 ms, linearly and without end.
         */
        public void startLoadingAnim() {
            if (spinnerView.getAnimation() == null) {
                RotateAnimation rotateAnimation = new RotateAnimation(0, spinnerAngle,
                        Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);

                rotateAnimation.setInterpolator(new LinearInterpolator());

                rotateAnimation.setDuration(animationDuration);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setFillAfter(false);
                rotateAnimation.setStartOffset(0);

                spinnerView.startAnimation(rotateAnimation);
                V3Utils.newEvent().submit("rd_detail_loading_show");
                startTime = TimeFormatUtils2.currentTimeMillis();
            }
        }

        FooterLoadingView(Context context) {
            this(context, null);
        }

        public void setOnErrorClickListener(View.OnClickListener listener) {
            errorView.setOnClickListener(listener);
        }

        FooterLoadingView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        /**
         * Inflates the footer layout into this view itself and begins in the loading state rather
         * than the error state.
         */
        FooterLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            ScrollInflaterProvider.createInflater(context).inflate(R.layout.ieu, this);
            spinnerView = findViewById(R.id.fne);
            loadingView = findViewById(R.id.fnc);
            errorView = findViewById(R.id.esn);
            showLoading();
        }
    }

    /**
     * The public flag tells this ScrollView whether the pager keeps the current gesture.
     */
    public static class ConsumableViewPager extends VerticalViewPager {
        public boolean isConsumeTouchEvent;

        public boolean isConsumeTouchEvent() {
            return isConsumeTouchEvent;
        }

        /**
         * Starts as the display height; adjustHeight compares against it to skip needless
         * relayouts.
         */
        int cachedHeight;
        Context context;

        ConsumableViewPager(Context context) {
            this(context, null);
        }

        /**
         * Changes the layout only when the height differs. With cachedHeight 1920, a call with
         * 1920 does nothing, while a call with 1800 sets the height and requests layout.
         */
        void adjustHeight(int height) {
            if (height != cachedHeight) {
                getLayoutParams().height = height;
                requestLayout();
                cachedHeight = height;
            }
        }

        /**
         * Passing true stops the parent from intercepting, so the pager keeps the gesture.
         */
        public void setConsumeTouchEvent(boolean consumeTouchEvent) {
            isConsumeTouchEvent = consumeTouchEvent;
            getParent().requestDisallowInterceptTouchEvent(isConsumeTouchEvent);
        }


        /**
         * Until the first layout pass supplies the real height, the pager is given the full
         * display height.
         */
        @SuppressWarnings("deprecation")
        ConsumableViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
            setKeepScreenOn(true);
            cachedHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
            this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cachedHeight));
            setId(R.id.gb2);
        }

        /**
         * When the full-screen adaptation style is on, each size change asks the current
         * activity's view model to start adapting, provided that activity is a FragmentActivity.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (DetailStyleHelper.adaptFullScreen()) {
                Activity activity = GraphProvider.combinationGraph().activityMonitor().currentActivity();
                if (activity instanceof FragmentActivity) {
                    ViewModelProviders.of((FragmentActivity) activity).get(DetailAdaptFullScreenViewModel.class).startAdaptFullScreen();
                }
            }
        }
    }

    public ScrollViewPager(Context context) {
        this(context, null);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void addScrollViewPagerListener(ScrollLoadingListener listener) {
        scrollLoadingListeners.add(listener);
    }

    /**
     * Any exception from doDispatchTouchEvent is swallowed, and the event is then reported as not
     * handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = doDispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public void setOnErrorClickListener(View.OnClickListener listener) {
        this.footerView.setOnErrorClickListener(listener);
    }

    @Override
    public void showOrHideFooterLoading(int visibility) {
        footerView.setVisibility(visibility);
    }

    // On release, snap to the loading position or back to the top
    private void settleScrollPosition(int direction) {
        if ((direction == 2 || getScrollY() < loadingThreshold / 4)) {
            hideLoadingView(null, null);
        } else {
            showLoadingView(null, null);
        }
    }

    @Override
    public void handleItemsLoaded(final int lastPosition) {
        if (getScrollY() >= loadingThreshold && lastPosition + 1 < loadingViewPager.getAdapter().getCount()) {
            hideLoadingView(null, () -> {
                footerView.stopLoadingAnim();
                loadingViewPager.setCurrentItemInternal(loadingViewPager.getCurrentItem() + 1, true, true, 1);
                loadingViewPager.setConsumeTouchEvent(true);
            });
        } else if (getScrollY() > 0 && getScrollY() < loadingThreshold) {
            hideLoadingView(null, null);
        }
    }

    /**
     * Gives the gesture back to the pager; it is called when the offset returns to exactly 0.
     */
    private void stopFooterLoading() {
        loadingViewPager.setConsumeTouchEvent(true);
        footerView.stopLoadingAnim();
    }

    /**
     * Releases the pager's hold on touches so this view can scroll. It also notifies listeners
     * each time the footer becomes fully shown.
     */
    private void startFooterLoading() {
        loadingViewPager.setConsumeTouchEvent(false);
        footerView.startLoadingAnim();
        for (ScrollLoadingListener l : scrollLoadingListeners) {
            l.onScrollLoadingShow();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scrollingEnabled || horizontalSlide || !showLoading || loadingViewPager.getCurrentItem() < loadingViewPager.getAdapter().getCount() - 1 || !NetworkUtils.isNetworkAvailable(context)) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != scrollAnimator) {
            scrollAnimator.cancel();
        }
        if (footerView.getAnimation() != null) {
            footerView.clearAnimation();
        }
        getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
    }

    /**
     * True only when the offset rests at 0 or at the threshold and an animator exists that is not
     * running. Before any animator is created it is false.
     */
    private boolean isScrollIdle() {
        return (getScrollY() == 0 || getScrollY() == loadingThreshold) && scrollAnimator != null && !scrollAnimator.isRunning();
    }

    private boolean isAnimatingUp() {
        return isUp && scrollAnimator != null && scrollAnimator.isRunning();
    }

    /**
     * Clamps overscroll by moving a negative offset back to 0 and an offset past the threshold
     * back to the threshold. It does nothing while idle or while a post-release animation runs.
     */
    @Override
    public void computeScroll() {
        if (!isScrollIdle() && !isAnimatingUp()) {
            if (getScrollY() < 0) {
                smoothScrollTo(0, 0);
            } else if (getScrollY() > loadingThreshold) {
                smoothScrollTo(0, loadingThreshold);
            } else {
                super.computeScroll();
            }
        }
    }

    private void setHorizontalSlide(boolean horizontalSlide) {
        this.horizontalSlide = horizontalSlide;
    }

    /**
     * Passing true goes straight through. For false, a vertical gesture on the last page lets this
     * view intercept, to reveal the footer, while blocking ancestors. Any other gesture blocks
     * this view's own interception and lets ancestors intercept instead.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            super.requestDisallowInterceptTouchEvent(true);
        } else {
            if (!horizontalSlide && loadingViewPager.getCurrentItem() >= loadingViewPager.getAdapter().getCount() - 1) {
                super.requestDisallowInterceptTouchEvent(false);
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                super.requestDisallowInterceptTouchEvent(true);
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    /**
     * Tracks the last scroll state. When a drag rests exactly on the last page (offset 0), the
     * pager releases touches so the footer can be pulled, or keeps them and shows a toast if there
     * is no network. Any other position keeps touches in the pager.
     */
    private void setupPageChangeListener() {
        loadingViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            int lastState = -1;

            @Override
            public void onPageScrollStateChanged(int state) {
                lastState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == loadingViewPager.getAdapter().getCount() - 1 && positionOffset == 0 && lastState == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (!NetworkUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                        loadingViewPager.setConsumeTouchEvent(true);
                        IESUIUtils.displayToast(ResourceUtils.getContext(), R.string.k0t);
                    } else {
                        loadingViewPager.setConsumeTouchEvent(false);
                    }
                } else {
                    loadingViewPager.setConsumeTouchEvent(true);
                }
            }
        });
    }

    /**
     * A move counts as horizontal when dx exceeds touchSlop and twice dy. With dx 30, dy 10 and
     * touchSlop 24, it is horizontal. While the view model reports seeking, interception stays
     * blocked instead. A downward finger move (nowY > 0) also blocks interception, since only an
     * upward pull reveals the footer.
     */
    public boolean doDispatchTouchEvent(MotionEvent ev) {
        if (unRespondScroll) {
            return false;
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    requestDisallowInterceptTouchEvent(loadingViewPager.isConsumeTouchEvent());
                    downX = ev.getX();
                    downY = ev.getY();
                    setHorizontalSlide(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    setHorizontalSlide(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(ev.getX() - downX);
                    float nowY = ev.getY() - downY;
                    float dy = Math.abs(nowY);
                    if (dx > touchSlop && dx > (dy * 2)) {
                        if (viewModel.isSeeking()) {
                            requestDisallowInterceptTouchEvent(true);
                        } else {
                            setHorizontalSlide(true);
                            loadingViewPager.isConsumeTouchEvent = false;
                            requestDisallowInterceptTouchEvent(false);
                        }
                    } else if (nowY > 0) {
                        requestDisallowInterceptTouchEvent(true);
                    }
                    break;
            }
            boolean result = super.dispatchTouchEvent(ev);
            return result;
        }
    }

    /**
     * When scrolling is disabled, events go straight to ScrollView with no bookkeeping. Otherwise
     * ACTION_UP triggers the settle animation.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollingEnabled) {
            return super.onTouchEvent(ev);
        }

        isUp = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = SystemClock.uptimeMillis();
                isTouching = true;
                break;

            case MotionEvent.ACTION_UP:
                isUp = true;
                isTouching = false;
                settleScrollPosition(scrollDirection);
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    // Dispatches a synthetic ACTION_UP at the last touch position
    public void setSimulateUpEvent() {
        long now = SystemClock.uptimeMillis();
        MotionEvent upEvent = MotionEvent.obtain(downTime, now, MotionEvent.ACTION_UP, lastX, lastY, 0);
        dispatchTouchEvent(upEvent);
        upEvent.recycle();
    }

    @Override
    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    @Override
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setUnRespondScroll(boolean unRespondScroll) {
        this.unRespondScroll = unRespondScroll;
    }

    /**
     * initViews must run before setupPageChangeListener, because the listener attaches to the
     * pager that initViews creates. The context must be a FragmentActivity for the view model
     * lookup.
     */
    public ScrollViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        ScrollViewPager.loadingThreshold = (int) UIUtils.dip2Px(context, 80);
        this.showLoading = true;
        initViews();
        setupPageChangeListener();
        viewModel = ViewModelProviders.of((FragmentActivity) this.context).get(DetailAndProfileViewModel.class);
    }

    /**
     * The pager is touchable only at offset 0. Reaching exactly 0 from above stops loading, and
     * crossing the threshold upward starts it. Outside a touch, any nonzero offset is reset to the
     * top.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t == 0) {
            loadingViewPager.setCanTouch(true);
        } else {
            loadingViewPager.setCanTouch(false);
        }
        if (oldt > t) {
            scrollDirection = 2;
        } else if (oldt < t) {
            scrollDirection = 1;
        }

        if (t == 0 && oldt > 0) {
            stopFooterLoading();
        } else if (t >= loadingThreshold && oldt < loadingThreshold) {
            startFooterLoading();
        }

        if (!isTouching && t != 0) {
            scrollTo(l, 0);
        }
    }

    /**
     * Does nothing while an animation runs. Otherwise it animates to 0 over half the current
     * offset in milliseconds, so 240 px takes 120 ms. Touch is ignored meanwhile. At the end, if
     * the finger was not lifted, a synthetic up closes the gesture.
     */
    public void hideLoadingView(Action start, Action end) {
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            return;
        }
        scrollAnimator = ObjectAnimator.ofInt(this, "scrollY", 0);
        scrollAnimator.setDuration(getScrollY() / 2);
        scrollAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                unRespondScroll = true;
                loadingViewPager.setCanTouch(false);
                if (start != null) {
                    RxUtils.run(start);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                unRespondScroll = false;
                if (end != null) {
                    RxUtils.run(end);
                }
                if (!isUp) setSimulateUpEvent();
                loadingViewPager.setCanTouch(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        scrollAnimator.start();
    }

    public void showLoadingView(Action start, Action end) {
        // Runs only from an offset strictly between 0 and the threshold with no animation running.
        // It lasts half the remaining distance, so 100 of 240 px takes 70 ms. The end leaves the
        // pager untouchable until onScrollChanged sees offset 0.
        if (getScrollY() > 0 && (scrollAnimator == null || !scrollAnimator.isRunning()) && getScrollY() < loadingThreshold) {
            scrollAnimator = ObjectAnimator.ofInt(this, "scrollY", loadingThreshold);
            scrollAnimator.setDuration((loadingThreshold - getScrollY()) / 2);
            scrollAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    unRespondScroll = true;
                    loadingViewPager.setCanTouch(false);
                    if (start != null) {
                        RxUtils.run(start);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    unRespondScroll = false;
                    if (end != null) {
                        RxUtils.run(end);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            scrollAnimator.start();
        }
    }

    /**
     * A ScrollView takes one direct child, so a vertical LinearLayout holds the pager and then the
     * footer; scrolling past the pager's height reveals the footer.
     */
    private void initViews() {

        LinearLayout childLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        childLayout.setLayoutParams(lp);

        childLayout.setOrientation(LinearLayout.VERTICAL);

        addView(childLayout);

        loadingViewPager = new ConsumableViewPager(context);
        childLayout.addView(loadingViewPager);
        footerView = new FooterLoadingView(context);
        childLayout.addView(footerView);
    }
}
