/*
 * Recycler view that reports an upward drag at the bottom of a list once there is no more data to
 * load. onTouchEvent stores the Y of the press and the release, the scroll listener tracks whether
 * the list really moved, and the idle state compares them. Callers keep the loading and no-more
 * flags current through the two update methods.
 */
package com.ss.android.ugc.live.moment.discovery.find

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

class DetectBottomUpDragRecyclerView(context: Context,
                                     attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var mDownY: Float = 0F
    private var mUpY: Float = 0F
    private var mNoMore: Boolean = false
    /**
     * True when the latest onScrolled moved the list vertically and reset at each new drag, so a
     * drag that still scrolled the content does not count.
     */
    private var mAutoScroll: Boolean = false
    private var mLoading: Boolean = false
    private var mBottomUpDragListener: BottomUpDragListener? = null

    fun addOnBottomUpDragListener(bottomUpDragListener: BottomUpDragListener) {
        mBottomUpDragListener = bottomUpDragListener
        val configuration: ViewConfiguration = ViewConfiguration.get(getContext())
        val touchSlop = configuration.scaledTouchSlop
        // Each call adds another scroll listener. Removing the listener only clears
        // mBottomUpDragListener, so this scroll listener stays and then finds null.
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mAutoScroll = dy != 0
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    SCROLL_STATE_DRAGGING -> mAutoScroll = false
                    SCROLL_STATE_IDLE ->
                        // 已无更多数据且列表已到底部时，手指向上拖动超过 touchSlop 则通知监听器
                        if (!mLoading && mNoMore && !mAutoScroll && mDownY - mUpY >= touchSlop) {
                            if (!recyclerView.canScrollVertically(1)) {
                                if (mBottomUpDragListener != null) {
                                    mBottomUpDragListener!!.onBottomUpDrag()
                                }
                            }
                        }
                }
            }
        })
    }

    /**
     * 标明是否已没有更多数据
     * @param noMore 是否已没有更多数据
     * 非线程安全
     */
    fun updateDataRequestState(noMore: Boolean) {
        mNoMore = noMore
    }

    /**
     * 标明是否正在加载数据
     * @param loading 是否正在加载
     */
    fun updateLoadingState(loading: Boolean) {
        mLoading = loading
    }

    fun removeOnBottomUpDragListener() {
        if (mBottomUpDragListener != null) {
            mBottomUpDragListener = null
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.getAction()) {
            // The Y values are stored before super handles the event, so the idle check raised
            // while the release is handled sees the new mUpY.
            MotionEvent.ACTION_DOWN -> mDownY = event.y
            MotionEvent.ACTION_UP -> mUpY = event.y
        }
        return super.onTouchEvent(event)
    }

    interface BottomUpDragListener {
        fun onBottomUpDrag()
    }
}
