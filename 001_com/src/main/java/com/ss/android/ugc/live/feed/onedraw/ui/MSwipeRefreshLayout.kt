/*
 * Makes a SwipeRefreshLayout that, while the activity's DetailAndProfileViewModel reports seeking,
 * sends disallow-intercept requests straight to its parent instead of through its own handling.
 */
package com.ss.android.ugc.live.feed.onedraw.ui

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel

class MSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context,attrs) {
    /**
     * The context must be a FragmentActivity, or construction fails with a ClassCastException.
     */
    val vm = ViewModelProviders.of(context as FragmentActivity)[DetailAndProfileViewModel::class.java]
    override fun requestDisallowInterceptTouchEvent(b: Boolean) {

        if (vm.isSeeking()) {
            parent.requestDisallowInterceptTouchEvent(b)
        } else {
            super.requestDisallowInterceptTouchEvent(b)
        }
    }

}
