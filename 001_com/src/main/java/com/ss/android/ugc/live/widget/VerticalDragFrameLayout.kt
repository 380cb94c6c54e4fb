/*
 * Lets children whose DraggableLayoutParams have draggable set be dragged vertically by touch
 * through a ViewDragHelper, or slid there by code. dispatchTouchEvent records the finger's
 * vertical direction, and onInterceptTouchEvent takes the gesture only when the DragInterceptor
 * agrees and a draggable child is under the pointer. onTouchEvent then sends each event either to
 * the helper or to the dragged child. When it switches between them it sends synthetic down, up or
 * cancel events so each side sees a whole gesture. DragCallback limits the child's top, stores it
 * in topMargin, and reports settle start, settle end and release to the listeners.
 */
package com.ss.android.ugc.live.widget

import android.content.Context
import android.support.v4.view.ViewCompat
import android.support.v4.widget.ViewDragHelper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.R

/**
 * 子view可以上下拖拽的FrameLayout
 */
class VerticalDragFrameLayout : FrameLayout {

    companion object {
    }

    /**
     * Notified through DragCallback when the helper starts settling and when it returns to idle.
     */
    interface AutoDragListener {
        fun onAutoDragStart(targetPosition: Int, startTop: Int)
        fun onAutoDragEnd(targetPosition: Int, startTop: Int)
    }
    /**
     * It is cleared when the helper goes idle. While it is non-null, dragViewVertically refuses to
     * start another slide.
     */
    @JvmField
    var autoDragListener: AutoDragListener? = null

    interface DragInterceptor {
        fun shouldDrag(direction: Int, event: MotionEvent): Boolean
    }

    interface ReleasedListener {
        fun onViewReleased(view: View, startTop: Int, yvel: Float)
    }
    private var dragInterceptor: DragInterceptor? = null
    /**
     * -1 while the finger moves up, 1 while it moves down, and reset to 0 on down and up.
     */
    private var lastDirection = 0

    fun setDragInterceptor(interceptor: DragInterceptor?) {
        dragInterceptor = interceptor
    }

    /**
     * 存储上次onTouchEvent事件的Y数值，用于判断拖动的方向
     */
    private var lastTouchY = 0f
    /**
     * Used as both the down time and the event time of the synthetic events built in onTouchEvent.
     */
    private var releaseTime: Long = 0
    private var lastDispatchY = 0f

    /**
     * These limits bound a dragged child's top in clampViewPositionVertical and in
     * isDraggingBeyondLimit. The ±9999 defaults leave it practically unbounded.
     */
    var topLimit = -9999
    var bottomLimit = 9999
    var enableDragUp = true
    var enableDragDown = true
    @JvmField
    var releasedListener: ReleasedListener? = null

    fun setReleasedListener(releasedListener: ReleasedListener?) {
        this.releasedListener = releasedListener
    }

    private val dragCallback = DragCallback()
    val dragHelper : ViewDragHelper = ViewDragHelper.create(this, dragCallback)
    private var viewConfiguration = ViewConfiguration.get(context)
    @JvmField
    var mDraggedView : View? = null
    /**
     * Records whether the previous touch event went to the helper (true) or to the dragged child
     * (false).
     */
    private var dragActive = true

    /**
     * True only on a move that pushes further past a limit. For example, with topLimit 0 and the
     * child's top at 0, moving from y 310 to 300 returns true.
     */
    private fun isDraggingBeyondLimit(ev: MotionEvent): Boolean {
        var draggingBeyondLimit = false
        if (mDraggedView != null && ev.action == MotionEvent.ACTION_MOVE) {
            draggingBeyondLimit = (ev.y < lastTouchY && mDraggedView!!.top <= topLimit) || (ev.y > lastTouchY && mDraggedView!!.top >= bottomLimit)
        }
        return draggingBeyondLimit
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, deffStyleAttr: Int) : super(context, attrs, deffStyleAttr)
    constructor(context: Context, attrs: AttributeSet, deffStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, deffStyleAttr, defStyleRes)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The helper sees every intercepted event so it can track the gesture; its own intercept
        // answer is ignored.
        dragHelper.shouldInterceptTouchEvent(ev!!)
        var sh = true
        dragInterceptor?.apply {
            sh = this.shouldDrag(lastDirection, ev)
        }
        return sh && hitsDraggableChild(ev)
    }

    private fun hitsDraggableChild(event: MotionEvent) : Boolean {
        var hasHit = false
        // Bounds are compared inclusively in this layout's coordinates, and the loop stops at the
        // first draggable child hit.
        for (i in 0..childCount-1) {
            val child = getChildAt(i) as View
            if (isDraggableView(child) && event.x >= child.left && event.x <= child.right && event.y >= child.top && event.y <= child.bottom) {
                hasHit = true
                break
            }
        }
        return hasHit
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Cancel events are returned as handled here and do not reach super or update
        // lastDispatchY.
        if (ev.action == MotionEvent.ACTION_UP
                || ev.action == MotionEvent.ACTION_DOWN) {
            lastDirection = 0
        } else if (ev.action == MotionEvent.ACTION_CANCEL) {
            return true
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val offset = ev.y - lastDispatchY
            // A move with no vertical change keeps the previous direction.
            lastDirection = if (offset < 0) -1 else if (offset > 0) 1 else lastDirection
        }

        lastDispatchY = ev.y
        // If super throws, the event is still reported as handled.
        var handled = true
        try {
            handled = super.dispatchTouchEvent(ev)
        } catch (throwable: Throwable) {
            // ignore
        }
        return handled
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 如果不可拖拽，当触摸事件不在view上时，需要把事件给到系统
        if (!hitsDraggableChild(event)) {
            // Reset so that the next event over a draggable child starts with the helper active.
            dragActive = true
            return super.onTouchEvent(event)
        }
        // This local shadows the field, which still holds the previous event's state.
        var dragActive = !isDraggingBeyondLimit(event)
        dragInterceptor?.apply {
            // On non-move events with an interceptor set, the previous state is kept and the limit
            // check is discarded.
            dragActive = if (event.action == MotionEvent.ACTION_MOVE) dragActive && this.shouldDrag(lastDirection, event) else this@VerticalDragFrameLayout.dragActive
        }

        if (dragActive) {
            dragHelper.processTouchEvent(event)
        } else {
            mDraggedView?.dispatchTouchEvent(event)
        }

        // On a switch to the child, the child gets a fresh down and the helper gets an up that
        // ends its drag. On a switch back, the child gets a cancel and the helper gets a down so
        // it can capture again at the current point.
        if (dragActive != this.dragActive) {
            releaseTime = System.currentTimeMillis()
            val eventDown = MotionEvent.obtain(releaseTime, releaseTime, MotionEvent.ACTION_DOWN, event.x, event.y, 0)
            val eventUp = MotionEvent.obtain(releaseTime, releaseTime, MotionEvent.ACTION_UP, event.x, event.y, 0)
            val eventCancel = MotionEvent.obtain(releaseTime, releaseTime, MotionEvent.ACTION_CANCEL, event.x, event.y, 0)
            if (this.dragActive) {
                mDraggedView?.dispatchTouchEvent(eventDown)
                dragHelper.processTouchEvent(eventUp)
            } else {
                mDraggedView?.dispatchTouchEvent(eventCancel)
                dragHelper.processTouchEvent(eventDown)
            }
        }
        this.dragActive = dragActive
        lastTouchY = event.y
        // Returning false while the child handles the event lets the event pass on to views below.
        return dragActive
    }

    override fun computeScroll() {
        // This advances the settle animation one frame at a time and keeps invalidating until the
        // helper reports it is done.
        if (dragHelper.continueSettling(true)) {
            postInvalidate()
        }
    }

    /**
     * Requires a draggable direct child and no slide already in progress, and returns false
     * otherwise. It places the view at top at once, shows it, and animates it to finalTop. The
     * helper then enters settling, which calls onAutoDragStart.
     */
    fun dragViewVertically(view: View, top: Int, finalTop: Int, listener: AutoDragListener?) : Boolean {
        var success = false
        if (isDraggableView(view) && indexOfChild(view) >= 0 && autoDragListener == null) {
            view.top = top
            visible(view)
            autoDragListener = listener
            dragHelper.smoothSlideViewTo(view, view.left, finalTop)
            ViewCompat.postInvalidateOnAnimation(this)
            postInvalidate()
            success = true
        }
        return success
    }

    inner class DragCallback() : ViewDragHelper.Callback() {
        private var startTop = 0
        private var targetPosition = 0
        private var firstMove = true
        /**
         * A non-zero range lets the helper capture vertical drags and scale how long settling
         * takes.
         */
        var verticalDragRange = ResourceUtils.getScreenHeight()

        override fun getViewVerticalDragRange(child: View): Int {
            return verticalDragRange
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_SETTLING) {
                // Settling happens both after a fling or release and after smoothSlideViewTo, so
                // any listener that is set is notified for either.
                autoDragListener?.apply { this.onAutoDragStart(targetPosition, startTop) }
            } else if (state == ViewDragHelper.STATE_IDLE) {
                autoDragListener?.apply { this.onAutoDragEnd(targetPosition, startTop) }
                autoDragListener = null
            }
            super.onViewDragStateChanged(state)
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Recorded on every capture attempt, including failed ones. It is the reference for
            // the direction checks in the clamp and for the release callback.
            startTop = child.top
            val draggable: Boolean;
            if (isDraggableView(child)) {
                mDraggedView = child
                firstMove = true;
                draggable = true
            } else {
                draggable = false
            }
            return draggable
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)
            releasedListener?.apply { this.onViewReleased(releasedChild, startTop, yvel) }
        }

        /**
         * The limits apply first, then the direction flags measured from startTop. For example,
         * with startTop 100 and enableDragUp false, a requested top of 50 returns 100.
         */
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            var fTop = top
            if (top < topLimit) {
                fTop = topLimit
            } else if (top > bottomLimit) {
                fTop = bottomLimit
            }
            if (fTop < startTop && !enableDragUp) {
                fTop = startTop
            } else if (fTop > startTop && !this@VerticalDragFrameLayout.enableDragDown) {
                fTop = startTop
            }
            return fTop
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            var lp = changedView.layoutParams
            if (firstMove) {
                firstMove = false
            }
            if (lp is DraggableLayoutParams && lp.draggable) {
                // Writing the new top into topMargin keeps the dragged position when the layout is
                // laid out again.
                lp.setTopMargin(top)
            }
            super.onViewPositionChanged(changedView, left, top, dx, dy)
        }
    }

    /**
     * Override this method to return your own {@link LayoutParams}.
     *
     *
     * The base implementation returns a {@link DraggableLayoutParams} instance
     * with default behavior.
     *
     * @param p The LayoutParams instance to copy.
     * @return A LayoutParams that will originate from the specified prototype.
     */
    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        // This wraps any incoming params, so every child gets DraggableLayoutParams, which start
        // with draggable false.
        return DraggableLayoutParams(p)
    }

    fun isDraggableView(view: View): Boolean {
        val lp = view.layoutParams
        return lp is DraggableLayoutParams && lp.draggable
    }

    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams {
        return DraggableLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): FrameLayout.LayoutParams {
        return DraggableLayoutParams(context, attrs)
    }

    /**
     * draggable is read from the DraggableRelativeLayout styleable at index 0 and defaults to
     * false.
     */
    class DraggableLayoutParams : FrameLayout.LayoutParams {
        var draggable = false

        constructor(w: Int, h: Int) : super(w, h)
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(source: ViewGroup.MarginLayoutParams) : super(source)
        constructor(source: FrameLayout.LayoutParams) : super(source)
        constructor(c: Context, attrs: AttributeSet) : super(c, attrs) {
            val a = c.obtainStyledAttributes(attrs, R.styleable.DraggableRelativeLayout)
            draggable = a.getBoolean(0, false)
            a.recycle()
        }

        fun setTopMargin(value: Int) {
            topMargin = value
        }

    }
}
