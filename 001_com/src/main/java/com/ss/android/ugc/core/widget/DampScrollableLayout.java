/*
 * Vertical container that scrolls itself to slide a header (child 0) away until the part below it
 * sticks, then hands further vertical motion to a ScrollHelper. onMeasure makes the layout taller
 * by headHeight - tabsMarginTop, and that amount becomes maxScrollY. dispatchTouchEvent tracks
 * each primary-pointer gesture itself. Moves scroll the layout through the damped scrollBy. A
 * release starts a Scroller fling or bounce that computeScroll advances, and once the layout is
 * stuck, computeScroll passes the leftover upward fling to the helper. scrollTo clamps each
 * position to [minScrollY, maxScrollY] and publishes it to curScrollY, the LiveData and the
 * listener.
 */
package com.ss.android.ugc.core.widget;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.bytedance.ies.uikit.base.AbsFragment;

public class DampScrollableLayout extends LinearLayout {
    public static final String TAG = DampScrollableLayout.class.getSimpleName();
    /**
     * Last clamped position set by scrollTo; isSticked and the bounce logic read this rather than
     * getScrollY.
     */
    protected int curScrollY;
    protected int minFlingVelocity;
    protected int maxFlingVelocity;
    protected boolean reachedHeader;
    protected OnScrollListener scrollListener;
    protected int touchSlop;
    protected float downX;
    protected float downY;
    protected float lastX;
    protected float lastY;
    protected VelocityTracker velocityTracker;
    /**
     * Direction of the running Scroller animation; UP means the scroll offset grows, and it picks
     * the branch computeScroll takes.
     */
    protected DIRECTION direction;
    protected int headHeight;
    protected int maxScrollY;
    protected int minScrollY;
    /**
     * Scroller Y seen at the previous computeScroll step, used to turn a downward fling into
     * per-frame deltas.
     */
    protected int lastScrollY;
    private final MutableLiveData<Integer> currentYData;
    protected ScrollHelper scrollHelper;
    protected Scroller scroller;
    protected View headerView;
    protected ViewPager viewPager;
    protected int tabsMarginTop;
    protected int sdkVersion;
    protected Context context;
    /**
     * directionPending stays true after a down until one axis passes touchSlop and dominates;
     * verticalScroll then records whether that axis was vertical.
     */
    protected boolean directionPending;
    protected boolean verticalScroll;
    /**
     * Set by requestScrollableLayoutDisallowInterceptTouchEvent and cleared on each down; while
     * true, move events are neither tracked nor scrolled here.
     */
    protected boolean disallowIntercept;
    protected float rawDownX;
    protected float rawDownY;
    protected float rawX;
    protected float rawY;
    protected float rawDeltaX;
    protected float rawDeltaY;
    protected int downScrollY;
    /**
     * Raw vertical travel, in pixels, a gesture must exceed before touchConsumed can be cleared;
     * defaults to 10.
     */
    protected int scrollSlop;
    /**
     * True while the gesture so far is not a clear vertical drag; isCanPullToRefresh returns false
     * while it is set.
     */
    protected boolean touchConsumed;

    public enum DIRECTION {
        UP,
        DOWN
    }

    public interface OnScrollListener {
        void onScroll(int i, int i2);

        boolean onScrollEnd();

        void onScrolled(float f, float f2);
    }

    /**
     * When false, onMeasure and setCanScrollUp force maxScrollY to 0, so the header cannot be
     * scrolled away.
     */
    protected boolean canScrollUp;
    protected boolean measured;
    /**
     * Scroll position below which a downward settle bounces back to 0; starts at 0.
     */
    protected int stickyScrollY;

    public int getCurScrollY() {
        return this.curScrollY;
    }

    public MutableLiveData<Integer> getCurrentYLiveData() {
        return this.currentYData;
    }

    public ScrollHelper getHelper() {
        return this.scrollHelper;
    }

    public int getMaxY() {
        return this.maxScrollY;
    }

    public int getMinY() {
        return this.minScrollY;
    }

    public int getTabsMarginTop() {
        return this.tabsMarginTop;
    }

    protected void ensureVelocityTracker() {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Stuck means the layout has reached maxScrollY; with maxScrollY 0 this already holds at
     * position 0.
     */
    public boolean isSticked() {
        if (this.curScrollY < this.maxScrollY) {
            return false;
        }
        return true;
    }

    public void resetScrollLayout() {
        if (this.curScrollY != 0) {
            scrollTo(0, 0);
        }
    }

    /**
     * Reuses one tracker across gestures, clearing the samples of the previous one.
     */
    protected void resetVelocityTracker() {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        } else {
            this.velocityTracker.clear();
        }
    }

    /**
     * Pull-to-refresh is allowed only with the layout at or below its top, the helper's content at
     * its top, and the current gesture judged a clean vertical drag.
     */
    public boolean isCanPullToRefresh() {
        if (getScrollY() > 0) {
            return false;
        }
        if (!this.scrollHelper.isTop()) {
            return false;
        }
        return !this.touchConsumed;
    }

    /**
     * Keeps the last ViewPager child found, so move handling can stop it from intercepting
     * vertical drags.
     */
    protected void onFinishInflate() {
        if (!(this.headerView == null || this.headerView.isClickable())) {
            this.headerView.setClickable(true);
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt != null && (childAt instanceof ViewPager)) {
                this.viewPager = (ViewPager) childAt;
            }
        }
        super.onFinishInflate();
    }

    /**
     * Advances the Scroller. Upward motion scrolls the layout to the Scroller's Y until stuck,
     * then passes the remaining distance and time to the helper and stops. Downward motion moves
     * the layout only while the helper is at its top, applying the Scroller's per-frame delta to
     * the current position.
     */
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            int currY = this.scroller.getCurrY();
            if (this.direction == DIRECTION.UP) {
                if (isSticked()) {
                    // Hand the remaining fling over to the scroll helper once the header is stuck
                    int finalY = this.scroller.getFinalY() - currY;
                    int timePassed = remainingDuration(this.scroller.getDuration(), this.scroller.timePassed());
                    this.scrollHelper.smoothScrollBy(computeSpeed(finalY, timePassed), finalY, timePassed);
                    this.scroller.forceFinished(true);
                    return;
                }
                scrollTo(0, currY);
                invalidate();
            } else {
                if (this.scrollHelper.isTop()) {
                    // Relative move: currY - lastScrollY is this frame's Scroller step, so the
                    // layout follows the fling from wherever it currently sits.
                    scrollTo(0, (getScrollY() + currY) - this.lastScrollY);
                    int remainingDuration = remainingDuration(this.scroller.getDuration(), this.scroller.timePassed());
                    int max = Math.max(this.scroller.getFinalY(), this.minScrollY);
                    // Settles when the remaining speed rounds to under 1 px/ms or the layout is
                    // within 5 px of its target (the fling end, but not past minScrollY), provided
                    // it is below stickyScrollY. Example: 300 px left over 400 ms gives 300 / 400
                    // = 0 px/ms, so it bounces.
                    if ((Math.abs(computeSpeed(this.scroller.getFinalY() - currY, remainingDuration)) < 1 || Math.abs(max - this.curScrollY) < 5) && this.curScrollY < this.stickyScrollY) {
                        // Bounce back to the resting position
                        this.scroller.abortAnimation();
                        // Bounce duration is 2 ms per pixel: from -60 it returns to 0 over 120 ms.
                        this.scroller.startScroll(0, this.curScrollY, 0, -this.curScrollY, Math.abs(this.curScrollY) * 2);
                        this.direction = DIRECTION.UP;
                        return;
                    }
                    // Stops once the floor is reached, since further frames would only be clamped
                    // there.
                    if (this.curScrollY <= this.minScrollY) {
                        this.scroller.forceFinished(true);
                        return;
                    }
                }
                invalidate();
            }
            this.lastScrollY = currY;
        }
    }

    public void setMaxY(int maxY) {
        this.maxScrollY = maxY;
    }

    public void setMinY(int minY) {
        this.minScrollY = minY;
    }

    public void setOnScrollListener(OnScrollListener scrollLayoutListener) {
        this.scrollListener = scrollLayoutListener;
    }

    public void setScrollMinY(int slop) {
        this.scrollSlop = slop;
    }

    public DampScrollableLayout(Context context) {
        this(context, null);
    }

    /**
     * Besides telling the parent, this stops this layout's own move handling until the next down.
     */
    public void requestScrollableLayoutDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        this.disallowIntercept = disallowIntercept;
    }

    /**
     * Recomputes maxScrollY straight from the new header height, without the canScrollUp check
     * that onMeasure applies.
     */
    public void addHeadHeight(int addHead) {
        this.headHeight += addHead;
        this.maxScrollY = this.headHeight - this.tabsMarginTop;
    }

    public void reduceHeadHeight(int reduceHead) {
        this.headHeight -= reduceHead;
        this.maxScrollY = this.headHeight - this.tabsMarginTop;
    }

    public void setTabsMarginTop(int marginTop) {
        this.tabsMarginTop = marginTop;
        this.maxScrollY = this.headHeight - this.tabsMarginTop;
    }

    /**
     * Turning scrolling off snaps the layout back to 0 and zeroes maxScrollY; turning it on
     * restores headHeight - tabsMarginTop.
     */
    public void setCanScrollUp(boolean canScrollUp) {
        if (this.canScrollUp != canScrollUp) {
            this.canScrollUp = canScrollUp;
            if (this.canScrollUp) {
                this.maxScrollY = this.headHeight - this.tabsMarginTop;
                return;
            }
            if (this.curScrollY != 0) {
                scrollTo(0, 0);
            }
            this.maxScrollY = 0;
        }
    }

    /**
     * Clamps the requested height into [0, headHeight - tabsMarginTop]; with header 300 and margin
     * 50, a request of 400 gives 250 and -20 gives 0.
     */
    public void setMaxScrollHeight(int height) {
        this.maxScrollY = Math.min(height, this.headHeight - this.tabsMarginTop);
        this.maxScrollY = Math.max(this.maxScrollY, 0);
    }

    /**
     * Handles every event itself and always returns true, still passing events on to children at
     * the end. Events whose action index is not 0 are swallowed without reaching children, and an
     * IllegalArgumentException thrown during dispatch is dropped.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (event.getActionIndex() != 0) {
                return true;
            }
            boolean shouldSettle;
            float x = event.getX();
            float y = event.getY();
            // abs and abs2 are the horizontal and vertical travel since the down, in view
            // coordinates.
            int abs = (int) Math.abs(x - this.downX);
            int abs2 = (int) Math.abs(y - this.downY);
            // Masking with 255 (ACTION_MASK) yields DOWN 0, UP 1, MOVE 2, CANCEL 3, POINTER_DOWN 5
            // and POINTER_UP 6.
            switch (event.getAction() & 255) {
                case 0:
                case 5:
                    this.disallowIntercept = false;
                    this.touchConsumed = false;
                    this.rawDownX = event.getRawX();
                    this.rawDownY = event.getRawY();
                    this.directionPending = true;
                    this.verticalScroll = true;
                    this.downX = x;
                    this.downY = y;
                    this.lastX = x;
                    this.lastY = y;
                    this.downScrollY = getScrollY();
                    // Records whether the down landed on the header, measured in content
                    // coordinates.
                    updateHeaderReached((int) y, this.headHeight, getScrollY());
                    resetVelocityTracker();
                    this.velocityTracker.addMovement(event);
                    // A down stops any running fling so the finger takes over at once.
                    this.scroller.forceFinished(true);
                    break;
                case 1:
                case 3:
                case 6:
                    if (this.scrollListener != null) {
                        // A listener returning true from onScrollEnd takes over the release and
                        // suppresses settling here.
                        shouldSettle = !this.scrollListener.onScrollEnd();
                    } else {
                        shouldSettle = true;
                    }
                    // Settles only a gesture judged vertical that passed touchSlop and moved more
                    // vertically than horizontally, or any such past-slop gesture while pulled
                    // below 0.
                    if (shouldSettle && this.verticalScroll && (abs2 > abs || this.curScrollY < 0) && abs2 > this.touchSlop) {
                        if (getScrollY() < 0) {
                            this.direction = DIRECTION.UP;
                            // Pulled past the top: animates back to 0 at 1 ms per pixel, so from
                            // -80 it takes 80 ms.
                            this.scroller.startScroll(0, getScrollY(), 0, -getScrollY(), -getScrollY());
                            this.scroller.computeScrollOffset();
                            this.lastScrollY = getScrollY();
                            invalidate();
                        } else {
                            // Velocity in px/s capped at maxFlingVelocity; negated so a positive
                            // value means the finger moved up and the offset should grow.
                            this.velocityTracker.computeCurrentVelocity(1000, (float) this.maxFlingVelocity);
                            float yVelocity = -this.velocityTracker.getYVelocity();
                            if (Math.abs(yVelocity) > ((float) this.minFlingVelocity)) {
                                DIRECTION direction;
                                if (yVelocity > 0.0f) {
                                    direction = DIRECTION.UP;
                                } else {
                                    direction = DIRECTION.DOWN;
                                }
                                this.direction = direction;
                                // An upward fling is skipped when already stuck; the bounds are
                                // left open because scrollTo clamps every step.
                                if (this.direction != DIRECTION.UP || !isSticked()) {
                                    this.scroller.fling(0, getScrollY(), 0, (int) yVelocity, 0, 0, -2147483647, Integer.MAX_VALUE);
                                    this.lastScrollY = getScrollY();
                                    invalidate();
                                }
                            }
                        }
                        // When the gesture started below the header while stuck, the release
                        // reaches children normally; otherwise they receive a cancel, so a drag
                        // does not end as a click.
                        if (!this.reachedHeader && isSticked()) {
                            break;
                        }
                        // Deliver the end of the gesture to the children as a cancel
                        int action = event.getAction();
                        event.setAction(3);
                        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
                        event.setAction(action);
                        return dispatchTouchEvent;
                    }
                    break;
                case 2:
                    if (!this.disallowIntercept) {
                        ensureVelocityTracker();
                        this.velocityTracker.addMovement(event);
                        // f is the step since the previous move, positive when the finger moves
                        // up.
                        float f = this.lastY - y;
                        if (this.scrollListener != null) {
                            this.scrollListener.onScrolled(this.lastX - x, f);
                        }
                        if (this.directionPending) {
                            if (abs > this.touchSlop && abs > abs2) {
                                this.directionPending = false;
                                this.verticalScroll = false;
                            } else if (abs2 > this.touchSlop && abs2 > abs) {
                                this.directionPending = false;
                                this.verticalScroll = true;
                            }
                        }
                        Log.d(TAG, "shift: " + (((float) abs2) > ((float) this.touchSlop)));
                        Log.d(TAG, "stick: " + (!isSticked()));
                        // Scrolls the layout only while it is not yet stuck or the helper's
                        // content is at its top, and tells the ViewPager not to intercept during
                        // such drags.
                        if (this.verticalScroll && abs2 > this.touchSlop && abs2 > abs && (!isSticked() || this.scrollHelper.isTop())) {
                            if (this.viewPager != null) {
                                this.viewPager.requestDisallowInterceptTouchEvent(true);
                            }
                            // Adding 0.5 before truncating rounds upward steps to the nearest
                            // pixel, so 2.6 becomes 3.
                            scrollBy(0, (int) (f + 0.5));
                        }
                        this.lastX = x;
                        this.lastY = y;
                        this.rawX = event.getRawX();
                        this.rawY = event.getRawY();
                        this.rawDeltaX = (int) (this.rawX - this.rawDownX);
                        this.rawDeltaY = (int) (this.rawY - this.rawDownY);
                        // Counts as a clean vertical drag when raw vertical travel exceeds
                        // scrollSlop and horizontal travel is under a tenth of it: 50 down with 4
                        // across qualifies, 50 down with 6 across does not.
                        if (Math.abs(this.rawDeltaY) > this.scrollSlop && ((double) Math.abs(this.rawDeltaY)) * 0.1d > ((double) Math.abs(this.rawDeltaX))) {
                            this.touchConsumed = false;
                        } else {
                            this.touchConsumed = true;
                        }
                    }
                    break;
                default:
                    break;
            }
            super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // Ignore invalid pointer index errors from child dispatch
        }
        return true;
    }

    protected int remainingDuration(int duration, int timePassed) {
        return duration - timePassed;
    }

    public DampScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Integer pixels per millisecond, so slow remainders round to 0; a zero duration also yields
     * 0.
     */
    protected int computeSpeed(int pixels, int durationMillis) {
        if (this.scroller == null || durationMillis == 0) {
            return 0;
        }
        return pixels / durationMillis;
    }

    /**
     * Measures the header (child 0) with an unspecified height, then measures the whole layout
     * exactly that much taller than offered, minus tabsMarginTop. Example: 1000 offered, header
     * 300 and margin 50 give 1250 and maxScrollY 250, leaving 50 px of header visible when stuck.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.headerView = getChildAt(0);
        if (this.headerView != null) {
            measureChildWithMargins(this.headerView, widthMeasureSpec, 0, 0, 0);
            this.headHeight = this.headerView.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + (this.headHeight - this.tabsMarginTop), 1073741824));
        this.maxScrollY = this.headHeight - this.tabsMarginTop;
        this.measured = true;
        if (!this.canScrollUp) {
            this.maxScrollY = 0;
        }
    }

    /**
     * For steps that lower the offset into the region below stickyScrollY, scales the step by 1.2
     * × (1 - (scrollY + y) / minScrollY), then clamps to [minScrollY, maxScrollY]. With minScrollY
     * -200, scrollY -100 and y -10 the factor is 1.2 × 0.45, the step -5.4 truncates to -5, and
     * the target is -105.
     */
    public void scrollBy(int x, int y) {
        int scrollY = getScrollY();
        // Damp the movement while pulling beyond the resting position
        int targetY = scrollY + (y < 0 && scrollY + y < this.stickyScrollY ? (int) (((((float) y) * 1.2f) * (1.0f - ((1.0f / ((float) this.minScrollY)) * ((float) (scrollY + y)))))) : y);
        if (targetY >= this.maxScrollY) {
            targetY = this.maxScrollY;
        } else if (targetY <= this.minScrollY) {
            targetY = this.minScrollY;
        }
        super.scrollBy(x, targetY - scrollY);
    }

    /**
     * Clamps and publishes each position; LiveData.setValue must run on the main thread. A
     * listener that is an AbsFragment is notified only while isViewValid is true.
     */
    public void scrollTo(int x, int y) {
        if (y >= this.maxScrollY) {
            y = this.maxScrollY;
        } else if (y <= this.minScrollY) {
            y = this.minScrollY;
        }
        this.curScrollY = y;
        this.currentYData.setValue(Integer.valueOf(y));
        if (this.scrollListener != null) {
            if (!(this.scrollListener instanceof AbsFragment)) {
                this.scrollListener.onScroll(y, this.maxScrollY);
            } else if (((AbsFragment) this.scrollListener).isViewValid()) {
                this.scrollListener.onScroll(y, this.maxScrollY);
            }
        }
        super.scrollTo(x, y);
    }

    /**
     * Example: header 300, scrolled 100, a touch at y 150 sits at content y 250, so it counts as
     * on the header.
     */
    protected void updateHeaderReached(int downY, int headHeight, int downScrollY) {
        this.reachedHeader = downY + downScrollY <= headHeight;
    }

    public DampScrollableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.currentYData = new MutableLiveData<>();
        this.minScrollY = 0;
        this.maxScrollY = 0;
        this.stickyScrollY = 0;
        this.tabsMarginTop = 0;
        this.scrollSlop = 10;
        this.canScrollUp = true;
        this.measured = false;
        this.context = context;
        this.scrollHelper = new ScrollHelper();
        this.scroller = new Scroller(context);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        this.sdkVersion = Build.VERSION.SDK_INT;
        // 1 is LinearLayout.VERTICAL.
        setOrientation(1);
    }
}
