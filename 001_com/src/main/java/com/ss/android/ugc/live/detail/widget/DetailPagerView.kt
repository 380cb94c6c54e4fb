/*
 * Contract for the vertical pager on a detail screen: it exposes the underlying VerticalViewPager,
 * toggles scrolling, and keeps a show-loading flag. It also switches the footer between loading
 * and error states, takes a click listener for the error state, and reads and smoothly changes the
 * scroll position.
 */
package com.ss.android.ugc.live.detail.widget

import android.view.View
import com.ss.android.ugc.core.widget.VerticalViewPager

interface DetailPagerView {
    fun handleItemsLoaded(count: Int)
    fun getLoadingViewPager(): VerticalViewPager
    fun setScrollingEnabled(enabled: Boolean)
    /**
     * Registers a listener from ScrollViewPager that is told about scroll-driven loading.
     */
    fun addScrollViewPagerListener(scrollLoadingListener: ScrollViewPager.ScrollLoadingListener)
    fun getShowLoading(): Boolean
    fun setShowLoading(showLoading: Boolean)
    fun invalidate()

    fun getScrollingEnabled(): Boolean
    fun showOrHideFooterLoading(visibility: Int)
    fun showFooterError()
    fun showFooterLoading()
    fun setOnErrorClickListener(onErrorClickListener: View.OnClickListener)
    fun smoothScrollTo(x: Int, y: Int)
    fun getScrollY(): Int
}
