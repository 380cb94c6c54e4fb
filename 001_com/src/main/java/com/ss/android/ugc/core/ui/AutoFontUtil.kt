package com.ss.android.ugc.core.ui

import android.content.res.Resources
import android.util.TypedValue

import com.ss.android.ugc.core.setting.SettingKey

/**
 * Switch for AutoFontTextView's font-size and line-spacing adaptation; off unless the server turns
 * it on.
 */
val OPEN_AUTO_FONT_TEXT_SIZE_ADAPT: SettingKey<Boolean> = SettingKey("open_auto_font_text_size_adapt", false)
        .panel("是否开启字号自适应", false)

// The conversions use the system display metrics, not a view's context.

fun px2Dp(value: Float): Float = value / Resources.getSystem().displayMetrics.density

/**
 * Rounds to the nearest whole sp, so a 14sp size reads back as exactly 14 for MaxSizeMap.
 */
fun px2Sp(value: Float): Float = (value / Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt().toFloat()

fun dp2Px(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics)

fun sp2Px(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().displayMetrics)
