/*
 * Detects a forward drag past the touch slop when a RecyclerView cannot scroll further, and asks
 * the LoadMoreDelegate to load more. onAttachedToRecyclerView records the view in an
 * AttachStateListener and reads the slop and orientation. It adds this object as an item touch
 * listener only when the delegate's strategy is 243. Later strategy changes add or remove it
 * through the registered callback, and isRegistered keeps the add and remove calls paired.
 */
package com.bytedance.jedi.ext.adapter.decorator.internal

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.MotionEvent
import android.view.ViewConfiguration

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Calls pullToLoadMore when the user drags further while the list cannot scroll forward any more.
 */
internal class LoadMoreTouchListener(
    private val loadMoreDelegate: LoadMoreDelegate
) : RecyclerView.OnItemTouchListener {

    /**
     * Created without callbacks, so it only tracks the current RecyclerView, and a window detach
     * clears that reference.
     */
    private val attachListener = AttachStateListener()
    private var touchSlop: Int = 0
    private var isVertical: Boolean = true
    private var touchActive: Boolean = false
    private var lastTouchY: Float = 0.toFloat()
    /**
     * Null before onAttachedToRecyclerView, after onDetachedFromRecyclerView, and while the view
     * is off its window; strategy changes in those states do nothing.
     */
    val myRecyclerView: RecyclerView?
        get() = attachListener.view

    private val isRegistered = AtomicBoolean(false)

    init {
        // Strategy 243 adds the touch listener to the current view; any other value removes it.
        loadMoreDelegate.registerLoadMoreStrategyChangedListener {
            when (it) {
                243 -> myRecyclerView?.registerListener()
                else -> myRecyclerView?.unregisterListener()
            }
        }
    }

    private fun canScrollForward(view: RecyclerView): Boolean {
        return if (isVertical) {
            view.canScrollVertically(1)
        } else {
            view.canScrollHorizontally(1)
        }
    }

    override fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean {
        // lastTouchY is set only on ACTION_DOWN, so the distance below is measured from the first
        // contact of the gesture.
        return if (event.action == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.y
            touchActive = true
            false
        } else {
            val recyclerView = myRecyclerView
            // For example, down at y=500 and a move to y=480 with a slop of 16 gives 20 > 16, so
            // it fires once the list cannot scroll forward.
            if (recyclerView != null && touchActive && lastTouchY - event.y > touchSlop &&
                !canScrollForward(recyclerView)) {
                loadMoreDelegate.pullToLoadMore()
                // Cleared so that one gesture triggers at most one load, until the next
                // ACTION_DOWN.
                touchActive = false
            }
            // Always false, so the RecyclerView keeps handling every gesture itself.
            false
        }
    }

    override fun onTouchEvent(view: RecyclerView, event: MotionEvent) {
        // ignore
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // ignore
    }

    fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        attachListener.onDetachedFromRecyclerView(recyclerView)
        // Removes the touch listener whatever the current strategy is.
        recyclerView.unregisterListener()
    }

    fun RecyclerView.registerListener() {
        if (!isRegistered.get()) {
            addOnItemTouchListener(this@LoadMoreTouchListener)
            isRegistered.set(true)
        }
    }

    fun RecyclerView.unregisterListener() {
        if (isRegistered.get()) {
            removeOnItemTouchListener(this@LoadMoreTouchListener)
            isRegistered.set(false)
        }
    }

    fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        attachListener.onAttachedToRecyclerView(recyclerView)

        val configuration = ViewConfiguration.get(recyclerView.context)
        // Slop and orientation are read once here, so a later layout manager change is not picked
        // up.
        touchSlop = configuration.scaledTouchSlop

        val layoutManager = recyclerView.layoutManager
        // Other layout managers leave isVertical at its previous value, which starts as true.
        when (layoutManager) {
            is LinearLayoutManager -> isVertical = layoutManager.orientation == RecyclerView.VERTICAL
            is StaggeredGridLayoutManager -> isVertical = layoutManager.orientation == RecyclerView.VERTICAL
        }

        // the touch listener is only needed for load-more strategy 243
        if (loadMoreDelegate.loadMoreStrategy == 243) {
            recyclerView.registerListener()
        }
    }
}
