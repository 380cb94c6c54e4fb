/*
 * Reports one vertical slide per gesture to onSlide. Once the finger moves past the touch slop
 * from its down point, the layout intercepts the gesture from its children, and onTouchEvent then
 * compares the offsets.
 */
package com.ss.android.ugc.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

class GestureDetectFrameLayout : FrameLayout {
    private var downX = 0f
    private var downY = 0f
    private var touchSlop = 0
    private var slideTriggered = false
    var onSlide: ((isUpSlide: Boolean) -> Unit) = { }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercept = when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                slideTriggered = false
                false
            }
            MotionEvent.ACTION_MOVE -> {
                distance(ev.x, ev.y, downX, downY) > touchSlop
            }
            else -> false
        }
        return intercept || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.run {
            val offsetX = x - downX
            val offsetY = y - downY
            // 纵向滑动超过阈值时只回调一次，offsetY < 0 表示上滑
            if (Math.abs(offsetY) > Math.abs(offsetX) && Math.abs(offsetY) > 50) {
                if (slideTriggered) {
                    return@run
                }
                slideTriggered = true
                onSlide.invoke(offsetY < 0)
            }
        }
        // This returns true for every event, so each event that reaches this layout's own handler
        // is consumed.
        return true
    }

    /**
     * Gives the straight-line distance; points 3 apart on one axis and 4 apart on the other are 5
     * apart.
     */
    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return Math.sqrt(((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)).toDouble()).toFloat()
    }

    companion object
}
