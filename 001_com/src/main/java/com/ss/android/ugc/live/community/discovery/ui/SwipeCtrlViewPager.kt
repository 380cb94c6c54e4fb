/*
 * A ViewPager that can be switched to report no horizontal scrolling, allowed by default.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.content.Context
import android.util.AttributeSet
import com.ss.android.ugc.live.widget.RtlViewPager

class SwipeCtrlViewPager(context: Context, attr: AttributeSet?) : RtlViewPager(context, attr) {

    private var canScroll: Boolean = true

    fun setCanScroll(scroll: Boolean) {
        canScroll = scroll
    }

    /**
     * When disabled this returns false in both directions; otherwise it defers to RtlViewPager.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return if (canScroll) super.canScrollHorizontally(direction) else false
    }
}
