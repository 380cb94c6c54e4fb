/*
 * Runs once, after the affiliated text view's first layout, when its width is known. If the text
 * does not fit, it scales the font down in proportion to the overflow.
 */
package com.ss.android.ugc.core.fashionui.dialog

import android.os.Build
import android.util.TypedValue
import android.view.ViewTreeObserver

import com.ss.android.ugc.core.utils.ResourceUtils

// Shrinks the affiliated operation text to fit its view width, but not below 10sp.
internal class AutoFitTextListener(
    private val operation: DialogItem,
    private val dialog: FashionDialog
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The listener removes itself first, so it cannot run again on later layout passes,
        // including the one its own size change causes. The older method name is used at or below
        // JELLY_BEAN.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            dialog.mOperationAffiliatedTextTv.viewTreeObserver
                .removeOnGlobalLayoutListener(this)
        } else {
            dialog.mOperationAffiliatedTextTv.viewTreeObserver
                .removeGlobalOnLayoutListener(this)
        }
        val width = dialog.mOperationAffiliatedTextTv.width
        val textWidth = dialog.mOperationAffiliatedTextTv.paint
            .measureText(operation.textParams.content.toString())
        if (textWidth > width) {
            val textSize = dialog.mOperationAffiliatedTextTv.textSize
            // Text width grows linearly with font size. For example, a 200px view with a 40px font
            // and 400px of text gives 200 * 40 / 400 = 20px, which is then raised to 10sp if it is
            // smaller.
            val value = width * textSize / textWidth
            dialog.mOperationAffiliatedTextTv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                Math.max(value, ResourceUtils.sp2px(10f).toFloat())
            )
        }
    }
}
