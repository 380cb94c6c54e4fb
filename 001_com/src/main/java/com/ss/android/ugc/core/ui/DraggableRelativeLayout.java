package com.ss.android.ugc.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ss.android.ugc.live.baseui.R;

public class DraggableRelativeLayout extends RelativeLayout {
    public ViewDragHelper dragHelper;

    public ViewConfiguration viewConfiguration;

    public OnDragEndListener onDragEndListener;

    private float downX = 0;
    private float downY = 0;

    /**
     * Children added from code get this class's params, with draggable false, so tryCaptureView
     * never picks them up.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void computeScroll() {
        // Each step that is still settling schedules another frame, which keeps the slide
        // animating until it finishes.
        if (dragHelper.continueSettling(true)) {
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any slide in progress once the view leaves the window. Any error thrown here is
        // dropped.
        try {
            dragHelper.abort();
        } catch (Throwable e) {
        }
    }

    public void setOnDragEndListener(OnDragEndListener onDragEndListener) {
        this.onDragEndListener = onDragEndListener;
    }

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    public DraggableRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * <p>
     * The method onFinishInflate() will be called after all children have been
     * added.
     */
    public DraggableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute. This constructor of View allows subclasses to use their
     * own base style when they are inflating. For example, a Button class's
     * constructor would call this version of the super class constructor and
     * supply <code>R.attr.buttonStyle</code> for <var>defStyle</var>; this
     * allows the theme's button style to modify all of the base view attributes
     * (in particular its background) as well as the Button class's attributes.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyle An attribute in the current theme that contains a
     * reference to a style resource that supplies default values for the view.
     * Can be 0 to not look for defaults.
     */
    public DraggableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DraggableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Errors thrown during dispatch are swallowed, and the event is reported as consumed.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Throwable e) {
        }
        return true;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        float y = ev.getY();
        boolean shouldIntercept = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.downY = y;
                downX = ev.getX();
                // The drag helper must see DOWN and POINTER_DOWN to track pointers for a later
                // capture.
                dragHelper.shouldInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move larger than the touch slop can intercept. For example, with
                // a 24px slop, a 30px drag down qualifies; upward or sideways moves never do.
                float yDiff = y - downY;
                if (yDiff > viewConfiguration.getScaledTouchSlop()) {
                    shouldIntercept = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragHelper.shouldInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = 0;
                downX = 0;
                break;
            default:
                break;
        }

        // Even then, the layout intercepts only if nothing under the down point can still scroll
        // toward its top.
        return shouldIntercept && canHandleDragDownTouchEvent(this, (int) downX, (int) downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once the layout intercepts, all events go to the drag helper. onDragging fires for every
        // event, including DOWN and UP.
        dragHelper.processTouchEvent(event);
        if (onDragEndListener != null) {
            onDragEndListener.onDragging();
        }
        return true;
    }

    private void init(final Context context) {
        this.viewConfiguration = ViewConfiguration.get(context);

        dragHelper = ViewDragHelper.create(this, new ViewDragHelperCallback());
    }

    /**
     * <p>
     * Per-child layout information associated with DraggableRelativeLayout.
     * </p>
     */
    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public boolean draggable;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            TypedArray sa = c.obtainStyledAttributes(attrs,
                    R.styleable.DraggableRelativeLayout);

            // Reads the first attribute of the styleable; it defaults to false.
            draggable = sa.getBoolean(0, false);

            sa.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(RelativeLayout.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private class ViewDragHelperCallback extends ViewDragHelper.Callback {
        private int startTop;

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero vertical range lets the helper treat vertical moves as drags. The
            // horizontal clamp is not overridden, so the child's left stays at 0.
            return child.getHeight();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            // Fires each time dragging begins, not once per view.
            if (state == ViewDragHelper.STATE_DRAGGING && onDragEndListener != null) {
                onDragEndListener.onDragStart();
            }
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            boolean draggable = lp instanceof LayoutParams && ((LayoutParams) lp).draggable;

            if (draggable) {
                // The top at capture time is the floor for clamping and the target for a reset.
                startTop = child.getTop();
            }

            return draggable;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The child cannot be dragged above where it started, only down.
            if (top < startTop) {
                return startTop;
            }
            return top;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            // The child is dismissed on a fling faster than a fifth of the maximum fling velocity,
            // or after a drag of at least 20% of its height. For example, a 500px child dismisses
            // after 100px.
            if (yvel > (viewConfiguration.getScaledMaximumFlingVelocity() / 5)
                    || (releasedChild.getTop() - startTop) >= (
                    releasedChild.getHeight() * 0.2f)) {
                // Slides the child so its top sits at its own height within the parent, regardless
                // of startTop.
                dragHelper.smoothSlideViewTo(releasedChild, 0,
                        releasedChild.getHeight());
                if (onDragEndListener != null) {
                    onDragEndListener.onDragDismiss();
                }
            } else {
                dragHelper.smoothSlideViewTo(releasedChild, 0, startTop);
                if (onDragEndListener != null) {
                    onDragEndListener.onDragReset();
                }
            }
            // Starts the computeScroll loop that drives the slide.
            postInvalidate();
        }
    }

    public interface OnDragEndListener {
        void onDragStart();

        void onDragging();

        void onDragReset();

        void onDragDismiss();
    }

    public abstract static class DragEndAdapter implements OnDragEndListener {

        @Override
        public void onDragDismiss() {

        }

        @Override
        public void onDragReset() {
        }

        @Override
        public void onDragStart() {

        }

        @Override
        public void onDragging() {

        }
    }

    /**
     * The coordinates are in v's own frame, with (0,0) at its top-left corner.
     */
    private static boolean pointInView(View v, float localX, float localY) {
        return localX >= 0 && localX < (v.getRight() - v.getLeft()) && localY >= 0 &&
                localY < (v.getBottom() - v.getTop());
    }

    /**
     * Returns false if any view under the point can scroll toward its top. A null view, or a point
     * outside v, allows the drag.
     */
    private boolean canHandleDragDownTouchEvent(View v, int x, int y) {
        if (v == null) {
            return true;
        }
        if (pointInView(v, x, y)) {
            //如果view可以向下滚动，则不拦截
            //参数 -1 表示判断是否可向下滑动
            if (ViewCompat.canScrollVertically(v, -1)) {
                return false;
            } else if (v instanceof ViewGroup) {
                if ((v instanceof ScrollView)
                        || (v instanceof AbsListView)
                        || (v instanceof RecyclerView)
                        || (v instanceof ScrollingView)) {
                    // A scroll container that is already at its top allows the drag without
                    // checking its children.
                    return true;
                }
                ViewGroup parent = (ViewGroup) v;
                int count = parent.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = parent.getChildAt(i);

                    // Converts the point into the child's frame: add the parent's scroll offset,
                    // then subtract the child's position.
                    boolean canHandle = canHandleDragDownTouchEvent(child,
                            x + parent.getScrollX() - child.getLeft(),
                            y + parent.getScrollY() - child.getTop());
                    if (!canHandle) {
                        return false;
                    }
                }
            }
        }

        return true;
    }
}
