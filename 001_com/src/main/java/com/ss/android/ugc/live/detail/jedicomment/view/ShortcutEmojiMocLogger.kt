/*
 * Logs a shortcut emoji click, tagged "input" when the state's isVideoDetailInputClick flag is set
 * and "comment" otherwise.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState

internal object ShortcutEmojiMocLogger : (CommentListState) -> Unit {
    override operator fun invoke(state: CommentListState) {
        CommentUtils.mocShortcutEmojiClick(if (state.isVideoDetailInputClick) "input" else "comment")
    }
}
