/*
 * Text view that, on KitKat and later, marks its background and each compound drawable present at
 * construction, both absolute and relative, as auto-mirrored, so they flip in right-to-left
 * layouts.
 */
package com.ss.android.ugc.core.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet

/**
 * 支持RTL布局设置，继承自AutoFontTextView
 *
 */
class AutoFontRTLTextView : AutoFontTextView {

    /**
     * This is the only constructor, so the view is always built with an attribute set.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val background = background
            val drawables = compoundDrawables
            val drawablesRelative = compoundDrawablesRelative

            background?.isAutoMirrored = true
            for (d in drawables) {
                d?.isAutoMirrored = true
            }

            for (d in drawablesRelative) {
                d?.isAutoMirrored = true
            }
        }
    }
}
