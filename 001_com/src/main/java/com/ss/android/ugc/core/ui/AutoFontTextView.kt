/*
 * Keeps the text size within a per-view pixel range while the global
 * OPEN_AUTO_FONT_TEXT_SIZE_ADAPT value is true. The constructor reads a maximum and minimum from
 * the AutoFontTextView attributes. If they are absent, it uses MaxSizeMap's limit for the current
 * sp size as the maximum and that size itself as the minimum. It then passes both to
 * updateSizeConstraint. That method stores both bounds in pixels and clamps the current size and
 * line spacing at once. Every later setTextSize call is clamped against the stored bounds.
 */
package com.ss.android.ugc.core.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue

import com.ss.android.ugc.live.baseui.R

/**
 * 支持从字号以及行间距方面进行字符自适应的TextView，同时提供了自适应的开关控制适配的生效
 * 通过最大最小字号和行间距，获取调整后的字体大小
 * 针对dp和sp都可以生效
 */
open class AutoFontTextView : android.support.v7.widget.AppCompatTextView {

    /**
     * Pixel bounds written only by updateSizeConstraint; they stay 0 until it runs.
     */
    private var maxSizeByPx: Float = 0f

    private var minSizeByPx: Float = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (OPEN_AUTO_FONT_TEXT_SIZE_ADAPT.value!!) {
            val textSizeByDp = px2Dp(textSize)
            val textSizeBySp = px2Sp(textSize)
            val a = context.resources.obtainAttributes(attrs, R.styleable.AutoFontTextView)
            // Attribute index 0 is the maximum and 1 the minimum, both read as plain floats.
            val maxSizeInXml = a.getFloat(0, MaxSizeMap.getMaxFontSize(textSizeBySp))
            val minSizeInXml = a.getFloat(1, textSizeBySp)
            // A failure while recycling is swallowed, so construction still finishes.
            try {
                a.recycle()
            } catch (e: Exception) {
            }

            updateSizeConstraint(maxSizeInXml, minSizeInXml)
        }
    }

    /**
     * defStyleAttr is not passed on; construction goes through the two-argument path, so the
     * bounds are set up the same way.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs)

    override fun setTextSize(unit: Int, size: Float) {
        if (OPEN_AUTO_FONT_TEXT_SIZE_ADAPT.value!!) {
            when (unit) {
                // Each known unit is converted to pixels before clamping, and the result is always
                // applied in pixels.
                TypedValue.COMPLEX_UNIT_PX -> {
                    val afterFix = getFixSize(size)
                    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, afterFix)
                }

                TypedValue.COMPLEX_UNIT_DIP -> {
                    val afterFix = getFixSize(dp2Px(size))
                    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, afterFix)
                }

                TypedValue.COMPLEX_UNIT_SP -> {
                    val afterFix = getFixSize(sp2Px(size))
                    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, afterFix)
                }

                else -> {
                    // Other units are applied first, then compared in pixels through textSize; the
                    // size is set again only when it falls outside the bounds.
                    super.setTextSize(unit, size)
                    if (textSize > maxSizeByPx) {
                        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSizeByPx)
                    } else if (textSize < minSizeByPx) {
                        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSizeByPx)
                    }
                }
            }
        } else {
            super.setTextSize(unit, size)
        }
    }

    private fun getFixSize(sizeByPx: Float): Float {
        val min = minSizeByPx
        val max = maxSizeByPx
        // For min 36 and max 48 pixels, 40 stays 40, 60 becomes 48 and 30 becomes 36. If min
        // exceeds max, sizes above max get max and all others get min.
        return if (sizeByPx in min..max) sizeByPx
        else if (sizeByPx > maxSizeByPx) maxSizeByPx else minSizeByPx
    }

    /**
     * Public way to change the bounds, which are treated as dp and converted with dp2Px. A
     * negative textSizeByDp, the default, means the current textSize is used.
     */
    fun updateSizeConstraint(maxSizeInXml: Float, minSizeInXml: Float, textSizeByDp: Float = -1f, textSizeBySp: Float = -1f) {
        // 未传入字号时使用当前字号
        var sizeByDp = textSizeByDp
        if(textSizeByDp < 0){
            sizeByDp = px2Dp(textSize)
            px2Sp(textSize)
        }

        maxSizeByPx = dp2Px(maxSizeInXml)
        minSizeByPx = dp2Px(minSizeInXml)

        // The comparison is made in the unit of the arguments. The clamped pixel value goes
        // through the overridden setTextSize, which clamps it again to the same bound.
        if (sizeByDp !in minSizeInXml..maxSizeInXml) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, if (sizeByDp > maxSizeInXml) maxSizeByPx else minSizeByPx)
        }

        // lineSpacingExtra is read only on Jelly Bean and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            val lineSpaceByDp = px2Dp(lineSpacingExtra)
            val lineSpaceBySp = px2Sp(lineSpacingExtra)

            // Only positive extra spacing is bounded, to the range from its sp value up to
            // getMaxLineSpace of that value. For example, sp 10 gives 10..14, so a dp value of 15
            // is reset to dp2Px(14) with a multiplier of 1.
            if (lineSpaceByDp > 0) {
                val maxLineSpace = MaxSizeMap.getMaxLineSpace(lineSpaceBySp)
                if (lineSpaceByDp !in lineSpaceBySp..maxLineSpace) {
                    setLineSpacing(dp2Px(if (lineSpaceByDp > maxLineSpace) {
                        maxLineSpace
                    } else {
                        lineSpaceBySp
                    }), 1f)
                }
            }
        }
    }
}
