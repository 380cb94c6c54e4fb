/*
 * Provides an RtlViewPager that rejects every touch, both when intercepting and when handling, so
 * unconsumed events go back to parent views.
 */
package com.ss.android.ugc.live.notice.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.ss.android.ugc.live.widget.RtlViewPager

/*
 * Pager that ignores all touch input, so pages only change programmatically.
 * */
class SwipeDisableViewPager : RtlViewPager {

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * Used when the pager is created from code; it passes null attributes on.
     */
    constructor(context: Context):this(context,null)

    constructor(context: Context, attrs: AttributeSet?):super(context,attrs)
}
