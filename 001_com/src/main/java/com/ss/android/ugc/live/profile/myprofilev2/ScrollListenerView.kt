/*
 * A ScrollView that forwards each vertical scroll offset to at most one listener, which its owner
 * sets or clears.
 */
package com.ss.android.ugc.live.profile.myprofilev2

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ScrollListenerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): ScrollView(context, attrs, defStyleAttr) {
    interface OnScrollListener {
        fun onScroll(scrollY: Int)
    }

    private var listener: OnScrollListener? = null

    fun resetListener() {
        this.listener = null
    }

    fun setOnScrollListener(listener: OnScrollListener){
        this.listener = listener
    }

    /**
     * Only t, the new top offset, is forwarded; with no listener, the change is handled by
     * ScrollView alone.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        this.listener?.onScroll(t)
    }
}
