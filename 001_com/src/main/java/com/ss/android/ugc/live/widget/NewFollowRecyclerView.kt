/*
 * Reports where a finger lifted or was cancelled, relative to where it went down, and whether the
 * list moved during that gesture. dispatchTouchEvent resets the gesture state on each down, and
 * the scroll listener added in every constructor flags movement. onTouchEvent calls the up or
 * cancel listener after the list has handled the event, and a started fling suppresses both
 * listeners.
 */
package com.ss.android.ugc.live.widget

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent

class NewFollowRecyclerView : RecyclerView {

    /**
     * The defaults are no-ops, so onTouchEvent can invoke them without checks.
     */
    private var touchUpListener: (recyclerView: RecyclerView, xExtra: Int, hasScrolled: Boolean) -> Unit = { _, _, _ -> }
    private var touchCancelListener: (recyclerView: RecyclerView, xExtra: Int, hasScrolled: Boolean) -> Unit = { _, _, _ -> }

    private var touching = false
    private var downX = 0
    @JvmField
    var hasScrolled = false

    constructor(context: Context) : super(context) {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
                    hasScrolled = true
                }
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
                    hasScrolled = true
                }
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
                    hasScrolled = true
                }
            }
        })
    }

    fun setOnTouchCancelListener(touchCancelListener: (recyclerView: RecyclerView, xExtra: Int, hasScrolled: Boolean) -> Unit) {
        this.touchCancelListener = touchCancelListener
    }

    fun setOnTouchUpListener(touchUpListener: (recyclerView: RecyclerView, xExtra: Int, hasScrolled: Boolean) -> Unit) {
        this.touchUpListener = touchUpListener
    }

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        if (e != null && e.action == MotionEvent.ACTION_DOWN) {
            touching = true
            hasScrolled = false
            downX = e.x.toInt()
        }
        return super.dispatchTouchEvent(e)
    }


    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Calling super first lets this event's scroll reach hasScrolled. It also lets a fling
        // that RecyclerView starts on release clear touching before the check.
        val res = super.onTouchEvent(e)
        if (!touching) {
            return res
        }
        // 相对按下位置的横向偏移
        val xExtra = (e.x - downX).toInt()
        when (e.action) {
            MotionEvent.ACTION_UP -> touchUpListener.invoke(this, xExtra, hasScrolled)
            MotionEvent.ACTION_CANCEL -> touchCancelListener.invoke(this, xExtra, hasScrolled)
        }
        return res
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val flinging = super.fling(velocityX, velocityY)
        // A started fling ends the gesture for the listeners. A fling that does not start sets
        // touching back to true.
        touching = !flinging
        return flinging
    }
}
