/*
 * Sends every edit of the mention field to the comment view model as trimmed text plus the field's
 * mention structures.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.text.Editable
import com.ss.android.ugc.core.at.MentionEditText
import com.ss.android.ugc.core.utils.SimpleTextWatcher

internal class CommentEditWatcher(private val text: MentionEditText,
                                  private val widget: CommentInputWidget): SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        // Because of the trim, whitespace-only input reaches the view model as an empty string.
        widget.jediCommentViewModel
                .commentEditInfo(s.toString().trim(),text.textExtraStructList)
    }
}
