/*
 * Builds a rounded rectangle drawable, 24 by 28 dp with 4 dp corners, filled with the given color,
 * for use as a caption background.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.add

import android.content.Context
import android.graphics.drawable.GradientDrawable

import com.bytedance.common.utility.UIUtils

class CaptionBackgroundDrawable(context: Context, private val color: Int) : GradientDrawable() {

    companion object {
        private var WIDTH_DP = 24
        private var HEIGHT_DP = 28
        private var CORNER_RADIUS_DP = 4
        var FULL_OPAQUE = 255
        var ALPHA = 82
    }

    init {
        setShape(GradientDrawable.RECTANGLE)
        setCornerRadius(UIUtils.dip2Px(context, CORNER_RADIUS_DP.toFloat()))
        // color is a color resource id, looked up through resources, not a raw ARGB value.
        setColor(context.resources.getColor(color))
        setSize(
            UIUtils.dip2Px(context, WIDTH_DP.toFloat()).toInt(),
            UIUtils.dip2Px(context, HEIGHT_DP.toFloat()).toInt()
        )
    }
}
