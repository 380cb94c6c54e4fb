/*
 * Lets the user drag selected children with ViewDragHelper and, on release, snap them to the
 * nearer side edge. A child is draggable only if its id was added through setDraggableViewIds, and
 * its position is clamped inside the padding plus the optional extraPadding list, read as left,
 * top, right, bottom. The clamp callbacks store currentLeft and currentTop, which onViewReleased
 * uses to choose the edge and build the SettleParams sent to each ViewDragListener, while
 * computeScroll drives the settle animation. With enablePointerInView set, a touch starts a drag
 * only when it lands on a visible draggable view.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.common.utility.Lists;

import java.util.ArrayList;
import java.util.List;

public class DraggableFrameLayout extends FrameLayout {
    public ViewPositionListener viewPositionChangeListener;
    /**
     * True between onViewCaptured and onViewReleased; while set, the pointer-in-view check is
     * skipped so a drag continues even when the finger leaves the view.
     */
    public boolean isViewCapturing = false;
    public boolean autoSettleEdge = true;
    public ViewDragHelper dragHelper;
    /**
     * Last clamped position from the clamp callbacks, read when the child is released.
     */
    public int currentLeft;
    public int currentTop;
    private boolean draggable = true;
    public List<Integer> draggableViewIds = new ArrayList<>();
    /**
     * Extra insets by index: 0 left, 1 top, 2 right, 3 bottom. The default list is empty, which
     * the clamp methods treat as zero insets.
     */
    public List<Integer> extraPadding = new ArrayList<>(4);
    private boolean enablePointerInView;
    public List<ViewDragListener> listenerList = new ArrayList<>();
    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        // The free space left by the child along each axis; a non-zero range lets the helper treat
        // drags along that axis.
        public int getViewHorizontalDragRange(View child) {
            return DraggableFrameLayout.this.getMeasuredWidth() - child.getMeasuredWidth();
        }

        public int getViewVerticalDragRange(View child) {
            return DraggableFrameLayout.this.getMeasuredHeight() - child.getMeasuredHeight();
        }

        public void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
            for (ViewDragListener viewDragListener : DraggableFrameLayout.this.listenerList) {
                viewDragListener.onViewDragCaptured();
            }
            DraggableFrameLayout.this.isViewCapturing = true;
        }

        // Captures only children whose id is listed; an empty list disables dragging.
        public boolean tryCaptureView(View child, int pointerId) {
            if (DraggableFrameLayout.this.draggableViewIds == null || DraggableFrameLayout.this.draggableViewIds.isEmpty()) {
                return false;
            }
            return DraggableFrameLayout.this.draggableViewIds.contains(Integer.valueOf(child.getId()));
        }

        // Bounds run from paddingLeft + extra[0] to width - childWidth - paddingRight - extra[2];
        // if the upper bound falls below the lower, the upper wins. Example: width 1080, child
        // 200, no padding, extras 20 and 30 give [20, 850].
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int i = 0;
            int paddingLeft = (Lists.isEmpty(DraggableFrameLayout.this.extraPadding) || DraggableFrameLayout.this.extraPadding.size() <= 0) ? 0 : ((Integer) DraggableFrameLayout.this.extraPadding.get(0)).intValue();
            if (!(Lists.isEmpty(DraggableFrameLayout.this.extraPadding) || DraggableFrameLayout.this.extraPadding.size() <= 2)) {
                i = ((Integer) DraggableFrameLayout.this.extraPadding.get(2)).intValue();
            }
            paddingLeft += DraggableFrameLayout.this.getPaddingLeft();
            int width = ((DraggableFrameLayout.this.getWidth() - child.getWidth()) - DraggableFrameLayout.this.getPaddingRight()) - i;
            DraggableFrameLayout.this.currentLeft = Math.min(Math.max(left, paddingLeft), width);
            return DraggableFrameLayout.this.currentLeft;
        }

        // Same clamp vertically with extra[1] and extra[3]; a list shorter than four entries
        // leaves the missing insets at 0.
        public int clampViewPositionVertical(View child, int top, int dy) {
            int i = 0;
            int paddingTop = (Lists.isEmpty(DraggableFrameLayout.this.extraPadding) || DraggableFrameLayout.this.extraPadding.size() <= 1) ? 0 : ((Integer) DraggableFrameLayout.this.extraPadding.get(1)).intValue();
            if (!(Lists.isEmpty(DraggableFrameLayout.this.extraPadding) || DraggableFrameLayout.this.extraPadding.size() <= 3)) {
                i = ((Integer) DraggableFrameLayout.this.extraPadding.get(3)).intValue();
            }
            paddingTop += DraggableFrameLayout.this.getPaddingTop();
            int height = ((DraggableFrameLayout.this.getHeight() - child.getHeight()) - DraggableFrameLayout.this.getPaddingBottom()) - i;
            DraggableFrameLayout.this.currentTop = Math.min(Math.max(top, paddingTop), height);
            return DraggableFrameLayout.this.currentTop;
        }

        // Reads extraPadding indices 0 and 2 without a size check, so automatic settling requires
        // the list to hold at least three entries.
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            DraggableFrameLayout.this.isViewCapturing = false;
            if (DraggableFrameLayout.this.dragHelper != null && DraggableFrameLayout.this.autoSettleEdge) {
                SettleParams settleParams;
                int width = releasedChild.getWidth();
                int height = releasedChild.getHeight();
                int height2 = DraggableFrameLayout.this.getHeight();
                int width2 = DraggableFrameLayout.this.getWidth();
                int leftMinX = DraggableFrameLayout.this.getPaddingLeft() + ((Integer) DraggableFrameLayout.this.extraPadding.get(0)).intValue();
                int rightMaxX = (DraggableFrameLayout.this.getWidth() - releasedChild.getWidth()) - DraggableFrameLayout.this.getPaddingRight() - ((Integer) DraggableFrameLayout.this.extraPadding.get(2)).intValue();
                // Gap between the child's bottom and the layout's bottom, compared with the top
                // gap to pick the nearer vertical edge.
                int verticalDistance = (height2 - height) - DraggableFrameLayout.this.currentTop;
                // Edge code: 1 = nearer the top, 10 = nearer the bottom; +100 left, +1000 right
                int edgeFlag;
                if (verticalDistance > DraggableFrameLayout.this.currentTop) {
                    edgeFlag = 1;
                    verticalDistance = DraggableFrameLayout.this.currentTop;
                } else {
                    edgeFlag = 10;
                }
                // Chooses the side by the child's center. A 200-wide child at left 300 in a
                // 1080-wide parent has center 400 < 540 and settles left. If that child is 200
                // tall at top 100 in a 1000-tall parent, the bottom gap of 700 exceeds 100, giving
                // code 1 + 100 = 101 and distance 100.
                if ((width / 2) + DraggableFrameLayout.this.currentLeft < width2 / 2) {
                    // Only x changes; the child keeps the top it was dropped at.
                    DraggableFrameLayout.this.dragHelper.settleCapturedViewAt(leftMinX, DraggableFrameLayout.this.currentTop);
                    settleParams = new SettleParams(leftMinX, verticalDistance, edgeFlag + 100);
                } else {
                    DraggableFrameLayout.this.dragHelper.settleCapturedViewAt(rightMaxX, DraggableFrameLayout.this.currentTop);
                    settleParams = new SettleParams(leftMinX, verticalDistance, edgeFlag + 1000);
                }
                for (ViewDragListener viewDragListener : DraggableFrameLayout.this.listenerList) {
                    viewDragListener.onViewDragReleased(settleParams);
                }
                // Invalidating triggers computeScroll, which keeps stepping the settle animation.
                DraggableFrameLayout.this.invalidate();
            }
        }

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            if (DraggableFrameLayout.this.viewPositionChangeListener != null) {
                DraggableFrameLayout.this.viewPositionChangeListener.onViewPositionChanged(changedView, left, top, dx, dy);
            }
        }
    };

    public DraggableFrameLayout(Context context) {
        super(context);
        initDragHelper();
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    private void initDragHelper() {
        this.dragHelper = ViewDragHelper.create(this, this.callback);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling(true) returns true while the settle is still moving, and invalidating
        // again schedules the next step.
        if (this.dragHelper != null && this.dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public void setAutoSettleEdge(boolean autoSettleEdge) {
        this.autoSettleEdge = autoSettleEdge;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setEnablePointerInView(boolean enablePointerInView) {
        this.enablePointerInView = enablePointerInView;
    }

    /**
     * Stores the caller's list itself, so the caller's later changes to it take effect.
     */
    public void setExtraPadding(List<Integer> extraPadding) {
        this.extraPadding = extraPadding;
    }

    public void setViewPositionChangeListener(ViewPositionListener viewChangeListener) {
        this.viewPositionChangeListener = viewChangeListener;
    }

    /**
     * Null listeners are ignored; the rest are notified in the order added.
     */
    public void addDrawggableViewListener(ViewDragListener dragListener) {
        if (dragListener != null) {
            this.listenerList.add(dragListener);
        }
    }

    /**
     * Appends to the existing ids rather than replacing them; null is ignored and duplicates are
     * kept.
     */
    public void setDraggableViewIds(List<Integer> draggableViewIds) {
        if (draggableViewIds != null) {
            this.draggableViewIds.addAll(draggableViewIds);
        }
    }

    /**
     * Hands the event to the helper only when dragging is enabled and, if enablePointerInView is
     * set, the touch is on a draggable view or a drag is already in progress; otherwise normal
     * FrameLayout handling applies.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isActionOnDraggableView = true;
        if (this.enablePointerInView && !this.isViewCapturing && !pointerInDraggableViews(ev.getX(), ev.getY())) {
            isActionOnDraggableView = false;
        }
        if (this.dragHelper == null || !this.draggable || !isActionOnDraggableView) {
            return super.onInterceptTouchEvent(ev);
        }
        return this.dragHelper.shouldInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean isActionOnDraggableView = true;
        if (this.enablePointerInView && !this.isViewCapturing && !pointerInDraggableViews(event.getX(), event.getY())) {
            isActionOnDraggableView = false;
        }
        if (this.dragHelper == null || !this.draggable || !isActionOnDraggableView) {
            return super.onTouchEvent(event);
        }
        // Consumes every event while dragging applies, so the helper sees the whole gesture.
        this.dragHelper.processTouchEvent(event);
        return true;
    }

    /**
     * Looks up each listed id with findViewById, so the id may belong to any descendant.
     */
    public boolean pointerInDraggableViews(float x, float y) {
        if (this.draggableViewIds == null || this.draggableViewIds.isEmpty()) {
            return false;
        }
        for (Integer intValue : this.draggableViewIds) {
            View view = findViewById(intValue.intValue());
            if (view != null && isPointInView(view, x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares against the view's bounds in its own parent, which match this layout's coordinates
     * only for direct children; visibility 0 is VISIBLE, and edges count as inside.
     */
    private static boolean isPointInView(View view, float x, float y) {
        if (view != null && view.getVisibility() == 0 && x >= ((float) view.getLeft()) && x <= ((float) view.getRight()) && y >= ((float) view.getTop()) && y <= ((float) view.getBottom())) {
            return true;
        }
        return false;
    }
}
