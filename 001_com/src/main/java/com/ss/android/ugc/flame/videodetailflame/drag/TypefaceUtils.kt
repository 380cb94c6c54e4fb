/*
 * Loads a font from the app assets by file name and applies it to a TextView; any load failure is
 * swallowed, which leaves the view's typeface unchanged.
 */
package com.ss.android.ugc.flame.videodetailflame.drag

import android.graphics.Typeface
import android.widget.TextView

object TypefaceUtils {

    @JvmStatic
    fun setTextViewTypeFace(textView: TextView, typeFaceName: String) {
        try {
            val context = textView.context
            val typeface = Typeface.createFromAsset(context.assets,
                    typeFaceName)
            textView.typeface = typeface

        } catch (e: Exception) {

        }

    }

}
