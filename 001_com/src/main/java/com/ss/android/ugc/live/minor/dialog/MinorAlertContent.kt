/*
 * Builds the alert text for a MinorDialog as the dialog's content, an optional newline, then
 * goDetailText. The goDetailText part is bold, underlined and clickable, and tapping it opens
 * goDetailUrl through SchemaHelper.
 */
package com.ss.android.ugc.live.minor.dialog

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View

import com.ss.android.ugc.live.minor.MinorDialog
import com.ss.android.ugc.live.schema.SchemaHelper

fun MinorDialog.getContent(context: Context?, showNewLine: Boolean): SpannableString {
    val highlightTitle = (goDetailText)
    val rawString = "$content${if (showNewLine) "\n" else ""}"
    val highlightString = "$rawString$highlightTitle"
    val spanString = SpannableString(highlightString)
    val boldSpan = StyleSpan(Typeface.BOLD)
    // The range starts at rawString.length, so it covers only the title. For example, content
    // "abc" with showNewLine gives a raw length of 4, so the title "More" spans 4 to 8.
    spanString.setSpan(boldSpan, rawString.length, rawString.length + highlightTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    // This covers the same range as the bold span, so the title is both bold and clickable.
    val clickSpan: ClickableSpan = object : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint?) {
            if (ds != null) {
                ds.isUnderlineText = true
            }
        }


        override fun onClick(widget: View) {
            // With a null context the span still draws underlined, but a tap does nothing.
            if (context != null) {
                SchemaHelper.openScheme(context, goDetailUrl, "", true)
            }
        }
    }
    spanString.setSpan(clickSpan, rawString.length, rawString.length + highlightTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spanString
}
