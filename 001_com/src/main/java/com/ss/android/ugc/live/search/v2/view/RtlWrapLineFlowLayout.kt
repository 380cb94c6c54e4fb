/*
 * Flow layout that mirrors each child horizontally when the app runs right-to-left, and otherwise
 * keeps the parent's layout.
 */
package com.ss.android.ugc.live.search.v2.view

import android.content.Context
import android.util.AttributeSet
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
import com.bytedance.android.live.uikit.util.RTLUtil

class RtlWrapLineFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : WrapLineFlowLayout(context, attrs, defStyle) {
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (RTLUtil.isAppRTL(context)) {
            // Mirror each child's horizontal position for right-to-left layouts
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // The cast throws ClassCastException if a child carries some other LayoutParams
                // type.
                val lp = child.layoutParams as WrapLineFlowLayout.LayoutParams
                // Mirrors within this view's width and ignores l and r. For example, width 300, x
                // 20 and a child 50 wide give left 230 and right 280.
                child.layout(this.width - lp.x - child.measuredWidth, lp.y, this.width - lp.x, lp.y + child.measuredHeight)
            }
        } else {
            super.onLayout(changed, l, t, r, b)
        }
    }
}
