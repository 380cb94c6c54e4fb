/*
 * Smooth scroller for the comment list that moves at a fixed speed scaled by screen density and
 * stops with the target item centred.
 */
package com.ss.android.ugc.live.detail.comment

import android.content.Context
import android.support.v7.widget.LinearSmoothScroller
import android.util.DisplayMetrics

class CommentSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // This gives 70 ms per inch; at 420 dpi each pixel takes about 0.167 ms.
        return 70f / displayMetrics.densityDpi
    }

    // Centers the target view inside the box
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        // Returns the offset from the view's centre to the box's centre. For a box of 0–1000 and a
        // view of 100–300 it gives 500 − 200 = 300. Integer division rounds down, and
        // snapPreference is ignored.
        return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
    }

    companion object Companion
}
