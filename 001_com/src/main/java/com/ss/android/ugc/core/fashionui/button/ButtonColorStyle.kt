/*
 * Pairs of color resource ids, background first and text second; R.color.er is the background of
 * PRIMARY_RED_WHITE and the text color of three other entries.
 */
package com.ss.android.ugc.core.fashionui.button

import com.ss.android.ugc.boom.R

/**
 * FashionButton 颜色样式，为上层提供比较通用的样式，如果上层有更进一步的定制，请自行设置
 */

enum class ButtonColorStyle(val backgroundColor: Int, val textColor: Int) {
    PRIMARY_RED_WHITE(R.color.er, R.color.ia),
    SECONDARY_GRAY_RED(R.color.d0, R.color.er),
    SECONDARY_TRANSLUCENT_RED(R.color.f2, R.color.er),
    SECONDARY_GRAY_BLACK(R.color.d0, R.color.b6),
    SECONDARY_TRANSLUCENT_WHITE(R.color.f2, R.color.ia),
    TRANSPARENT_RED(R.color.awy, R.color.er),
    SECONDARY_GREY_GREY(R.color.aju, R.color.da)
}
