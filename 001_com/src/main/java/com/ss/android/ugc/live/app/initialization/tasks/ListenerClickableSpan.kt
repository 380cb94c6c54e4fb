/*
 * Clickable text span that forwards clicks to an optional listener and draws without underline.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ListenerClickableSpan(private val clickListener: View.OnClickListener?) : ClickableSpan() {
    override fun onClick(widget: View) {
        // A null listener makes the click do nothing.
        clickListener?.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Since super is not called, the default link colour is not applied either.
        ds.isUnderlineText=false
    }
}
