/*
 * On every dispatched touch event, while LIVE_FOLLOW_GESTURE_OPT is on, walks a bounded number of
 * ancestors looking for a ViewPager before dispatching normally.
 */
package com.ss.android.ugc.live.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import com.ss.android.ugc.live.setting.SettingKeys2

// 水平列表：开关打开时，让外层的ViewPager不拦截触摸事件
class HorRecyclerView : RecyclerView {

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (SettingKeys2.LIVE_FOLLOW_GESTURE_OPT.value) {
            var parent = parent
            var i = 0
            //向上查找ViewPager，查找层数有上限
            while (parent != null) {
                if (parent is ViewPager) {
                    break
                }
                // The direct parent counts as i = 0, so at most eleven ancestors are checked. If
                // none is a ViewPager, the request still goes to the last one reached; if the
                // chain ends first, nothing is asked.
                if (i < 10) {
                    parent = parent.parent
                } else {
                    break
                }
                i++
            }
            if (parent != null) {
                //允许经由的ViewGroup不去拦截Touch事件
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
