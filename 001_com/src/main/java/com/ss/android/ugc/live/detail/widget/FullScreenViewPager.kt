/*
 * Vertical pager sized at creation to full width and the display's height, keeping the screen on
 * while shown. A later height can be applied through setHeight. When full-screen adaptation is
 * enabled, each size change asks the current activity's DetailAdaptFullScreenViewModel to start
 * adapting.
 */
package com.ss.android.ugc.live.detail.widget

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.LinearLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.widget.VerticalViewPager
import com.ss.android.ugc.live.detail.style.DetailStyleHelper
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel

/**
 * 处理FullScreen情况下的高度自适应
 */
public class FullScreenViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VerticalViewPager(context, attrs) {
    /**
     * Last height written to the layout params, so repeated equal values do not trigger a new
     * layout pass.
     */
    private var height: Int = 0

    init {
        id = R.id.gb2
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        val height: Int = defaultDisplay.height
        // -1 is MATCH_PARENT for the width; the height is the display height read just above, in
        // pixels.
        layoutParams = LinearLayout.LayoutParams(-1, height)
        this.height = height
        keepScreenOn = true
    }

    /**
     * Relies on layoutParams having been set in init; a different height updates it and requests
     * layout, and an equal height does nothing.
     */
    public fun setHeight(height : Int) {
        if (height != this.height) {
            layoutParams.height = height
            requestLayout()
            this.height = height
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //需要适配全屏时才开始自适应
        if (!DetailStyleHelper.adaptFullScreen()) return
        // The view model comes from whichever activity the activity monitor reports as current,
        // not from this view's own context.
        val current = GraphProvider.combinationGraph()
                .activityMonitor().currentActivity()
        // With no current activity, or one that is not a FragmentActivity, no view model can be
        // obtained, so adaptation is skipped.
        if (current !is FragmentActivity) return
        ViewModelProviders.of(current)
                .get(DetailAdaptFullScreenViewModel::class.java)
                .startAdaptFullScreen()
    }
}
