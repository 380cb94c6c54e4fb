/*
 * Calls a listener when the user's own upward drag ends at the list bottom while the caller
 * reports no loading and no more data. onTouchEvent records the finger's down and up Y. A scroll
 * listener added by addOnBottomUpDragListener checks, when scrolling goes idle, the gesture
 * distance, the last scroll frame and the bottom edge. Callers must keep updateLoadingState and
 * updateDataRequestState current.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * auto loading导致的load更多的事件，需要和实际用户滑动到了底部的滑动区分开
 * 该类用来处理实际滑动到了底部的滑动
 * */
class DetectBottomUpDragRecyclerView(context: Context, attr: AttributeSet?) : RecyclerView(context, attr) {
    interface BottomUpDragListener {
        fun onBottomUpDrag()
    }

    /**
     * Set via updateLoadingState; while true the listener is never called.
     */
    private var mLoading: Boolean = false
    /**
     * Set via updateDataRequestState; the listener is only called after the caller reports no more
     * data.
     */
    private var mNoMore: Boolean = false
    /**
     * True when the latest onScrolled had nonzero dy, cleared when a drag starts; at idle it means
     * the list was still moving in its last reported frame.
     */
    private var mAutoScroll: Boolean = false
    /**
     * Y values of the last down and up events, in this view's coordinates.
     */
    private var mDownY: Float = 0f
    private var mUpY: Float = 0f

    private var mBottomUpDragListener: BottomUpDragListener? = null

    fun removeOnBottomUpDragListener() {
        if (mBottomUpDragListener != null) {
            mBottomUpDragListener = null
        }
    }

    fun updateDataRequestState(noMore: Boolean) {
        mNoMore = noMore
    }

    fun updateLoadingState(isLoading: Boolean) {
        mLoading = isLoading
    }

    /**
     * Each call registers another scroll listener; all of them call the single stored callback.
     */
    fun addOnBottomUpDragListener(bottomUpDragListener: BottomUpDragListener) {
        mBottomUpDragListener = bottomUpDragListener

        // 确定用户一次完整操作（按下 + 拖动 + 弹起）滑动的Y偏移量
        val configuration = ViewConfiguration.get(context)
        // The slop is read once, at registration.
        val touchSlop  = configuration.scaledTouchSlop
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Example: down at 900 and up at 700 give 200, which passes any slop up to
                        // 200. canScrollVertically(1) being false means nothing is left below. A
                        // drag at the bottom that moves no content produces no onScrolled, so
                        // mAutoScroll stays false from DRAGGING.
                        if (!mLoading && mNoMore && !mAutoScroll && (mDownY - mUpY >= touchSlop) && !recyclerView.canScrollVertically(1)) {
                            mBottomUpDragListener?.onBottomUpDrag()
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> mAutoScroll = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // A last frame with dy of 0 clears the flag as well.
                mAutoScroll = dy != 0
            }
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownY = event.y
            }
            MotionEvent.ACTION_UP -> {
                mUpY = event.y
            }
        }
        // The Y values are only recorded; normal RecyclerView handling still gets every event.
        return super.onTouchEvent(event)
    }
}
