/*
 * Renders one text row whose string, size and optional colours come from the constructor, so
 * callers can add headings or labels without a layout of their own.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2

open class StyledTextBlock(val text: String, val textSize: Float, val textColor: Int? = null, val bgColor: Int? = null) : InjectableBlock2() {
    override fun onViewCreated() {
        // The cast requires the inflated root to be an AutoRTLTextView itself; a null colour
        // leaves the layout's own colour in place.
        val textView = getView() as AutoRTLTextView
        textView.setTextSize(textSize)
        textView.text = text

        if (textColor != null) {
            textView.setTextColor(textColor)
        }
        if (bgColor != null) {
            textView.setBackgroundColor(bgColor)
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return inflater?.inflate(R.layout.bv6, parent, false)
    }
}
