/*
 * View pager whose canScroll flag, when false, makes canScrollHorizontally answer false in both
 * directions; when it is true, the call defers to RtlViewPager.
 */
package com.ss.android.ugc.live.moment.discovery.find

import android.content.Context
import android.util.AttributeSet

import com.ss.android.ugc.live.widget.RtlViewPager

class SwipeCtrlViewPager(context: Context, attrs: AttributeSet?) : RtlViewPager(context, attrs) {

    var canScroll: Boolean = true

    override fun canScrollHorizontally(direction: Int): Boolean {
        return if (canScroll) {
            super.canScrollHorizontally(direction)
        } else {
            false
        }
    }
}
