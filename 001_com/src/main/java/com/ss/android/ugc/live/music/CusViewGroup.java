/*
 * RelativeLayout that splits one vertical drag between two pluggable scrollers, a head and a
 * bottom VerticalScrollHelper. onInterceptTouchEvent claims the gesture once movement since the
 * press is more vertical than horizontal. onTouchEvent then feeds each move to whichever helper
 * can still scroll in that direction and remembers the last direction. On release it turns the
 * tracked velocity into a fling, passing any distance the bottom part cannot absorb to the head.
 * Both helpers are optional, and the VelocityTracker obtained in init is recycled when the view
 * leaves the window.
 */
package com.ss.android.ugc.live.music;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CusViewGroup extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private VerticalScrollHelper headScrollHelper;
    private VerticalScrollHelper bottomScrollHelper;
    private float lastTouchY;
    private float lastTouchX;
    private boolean isVerticalScroll = false;
    /**
     * Set by each vertical move and read on release to choose the fling path; it stays null until
     * the first move.
     */
    private CusViewGroup.DIRECTION scrollDirection;
    private VelocityTracker velocityTracker;
    private SplineFlingCalculator splineFlingCalculator;
    private int maxFlingVelocity;
    private int minFlingVelocity;

    public CusViewGroup(Context context) {
        super(context);
        this.init();
    }

    public CusViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public CusViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    public CusViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init();
    }

    /**
     * Shared by all four constructors; it reads the device-scaled fling limits and builds the
     * spline calculator that converts a release velocity into a distance.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14003, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14003, new Class[0], Void.TYPE);
        } else {
            this.velocityTracker = VelocityTracker.obtain();
            ViewConfiguration configuration = ViewConfiguration.get(this.getContext());
            this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
            this.splineFlingCalculator = new SplineFlingCalculator(this.getContext());
        }
    }

    public void setBottomVerticalScrollHelper(VerticalScrollHelper helper) {
        this.bottomScrollHelper = helper;
    }

    public void setHeadVerticalScrollHelper(VerticalScrollHelper helper) {
        this.headScrollHelper = helper;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 14004, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 14004, new Class[]{MotionEvent.class}, Boolean.TYPE);
        } else {
            // Raw action codes: 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE. getAction
            // is not masked, so multi-pointer actions match no case.
            switch (event.getAction()) {
                case 0:
                    this.lastTouchY = event.getY();
                    this.lastTouchX = event.getX();
                    this.isVerticalScroll = false;
                    break;
                // lastTouch is not updated here, so the test compares against the press point. A
                // press at (100,100) followed by a move to (110,130) gives 10 < 30, so the gesture
                // is taken from the children. A tie counts as horizontal here.
                case 2:
                    float y = event.getY();
                    float x = event.getX();
                    if (Math.abs(x - this.lastTouchX) < Math.abs(y - this.lastTouchY)) {
                        this.isVerticalScroll = true;
                    } else {
                        this.isVerticalScroll = false;
                    }
                    break;
                case 1:
                    this.isVerticalScroll = false;
            }

            return this.isVerticalScroll;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 14005, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 14005, new Class[]{MotionEvent.class}, Boolean.TYPE);
        } else {
            // Every event is recorded so that the velocity on release reflects the whole gesture.
            this.velocityTracker.addMovement(event);
            switch (event.getAction()) {
                case 0:
                    this.lastTouchY = event.getY();
                    this.lastTouchX = event.getX();
                    break;
                case 1: {
                    float y = event.getY();
                    float x = event.getX();
                    // Unlike the interception test, a tie counts as vertical here.
                    if (Math.abs(x - this.lastTouchX) <= Math.abs(y - this.lastTouchY)) {
                        // Velocity is in pixels per second, capped at maxFlingVelocity, and
                        // negated so that an upward finger motion gives a positive value.
                        this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                        float yVel = -this.velocityTracker.getYVelocity();
                        // After a downward drag, the bottom helper is tried first, then the head.
                        // After an upward drag, or when no move was recorded, the head goes first,
                        // then the bottom.
                        if (this.scrollDirection == CusViewGroup.DIRECTION.DOWN) {
                            double splineFlingDistance = (double)this.splineFlingCalculator.getSplineFlingDistance((int)yVel);
                            if (this.bottomScrollHelper != null && this.bottomScrollHelper.canScroll(CusViewGroup.DIRECTION.DOWN)) {
                                double canScroll = this.bottomScrollHelper.getCanScrollDistance(CusViewGroup.DIRECTION.DOWN);
                                this.bottomScrollHelper.fling(yVel);
                                // The overflow goes to the head: a spline distance of 500 with
                                // only 300 left in the bottom scrolls the head from 0 to 200.
                                if (canScroll < splineFlingDistance) {
                                    this.headScrollHelper.scroll(0.0F, (float)(-(canScroll - splineFlingDistance)));
                                }
                            } else if (this.headScrollHelper != null && this.headScrollHelper.canScroll(CusViewGroup.DIRECTION.DOWN)) {
                                this.headScrollHelper.scroll(0.0F, (float)splineFlingDistance);
                            }
                        } else if (this.headScrollHelper != null && this.headScrollHelper.canScroll(CusViewGroup.DIRECTION.UP)) {
                            this.headScrollHelper.fling(yVel);
                        } else if (this.bottomScrollHelper != null && this.bottomScrollHelper.canScroll(CusViewGroup.DIRECTION.UP)) {
                            this.bottomScrollHelper.fling(yVel);
                        }

                        this.lastTouchY = y;
                        this.lastTouchX = x;
                    } else {
                        // horizontal gesture: not handled here
                        return false;
                    }
                    break;
                }
                case 2: {
                    float y = event.getY();
                    float x = event.getX();
                    // Each move is applied as a step from the previous point, because lastTouch is
                    // updated at the end of this branch.
                    if (Math.abs(x - this.lastTouchX) <= Math.abs(y - this.lastTouchY)) {
                        // A growing y means the finger is moving down. The bottom helper has
                        // priority for that direction and the head for upward moves; at most one
                        // helper scrolls per event.
                        if (y > this.lastTouchY) {
                            if (this.bottomScrollHelper != null && this.bottomScrollHelper.canScroll(CusViewGroup.DIRECTION.DOWN)) {
                                this.bottomScrollHelper.scroll(this.lastTouchY, y);
                            } else if (this.headScrollHelper != null && this.headScrollHelper.canScroll(CusViewGroup.DIRECTION.DOWN)) {
                                this.headScrollHelper.scroll(this.lastTouchY, y);
                            }
                        } else if (this.headScrollHelper != null && this.headScrollHelper.canScroll(CusViewGroup.DIRECTION.UP)) {
                            this.headScrollHelper.scroll(this.lastTouchY, y);
                        } else if (this.bottomScrollHelper != null && this.bottomScrollHelper.canScroll(CusViewGroup.DIRECTION.UP)) {
                            this.bottomScrollHelper.scroll(this.lastTouchY, y);
                        }

                        if (y > this.lastTouchY) {
                            this.scrollDirection = CusViewGroup.DIRECTION.DOWN;
                        } else {
                            this.scrollDirection = CusViewGroup.DIRECTION.UP;
                        }

                        this.lastTouchY = y;
                        this.lastTouchX = x;
                    } else {
                        // horizontal gesture: not handled here
                        return false;
                    }
                    break;
                }
                default:
                    break;
            }

            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14006, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14006, new Class[0], Void.TYPE);
        } else {
            // Recycling returns the tracker to its pool, and the calculator reference is dropped
            // with it.
            this.velocityTracker.recycle();
            this.splineFlingCalculator = null;
            super.onDetachedFromWindow();
        }
    }

    /**
     * Callbacks for one scrollable part. scroll receives a from and to y pair (the release path
     * passes 0 and a distance), and fling receives a velocity. The other two report whether the
     * part can still move in a direction and how far.
     */
    public interface VerticalScrollHelper {
        void scroll(float from, float to);

        void fling(float velocity);

        boolean canScroll(CusViewGroup.DIRECTION direction);

        double getCanScrollDistance(CusViewGroup.DIRECTION direction);
    }

    public static enum DIRECTION {
        UP,
        DOWN;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
