/*
 * Text span that passes clicks to an optional listener; because it does not call super, it draws
 * neither an underline nor the link colour.
 */
package com.ss.android.ugc.live.detail.click

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan constructor(private val listener: View.OnClickListener?) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener?.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
