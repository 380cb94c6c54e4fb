/*
 * Sends a comment_emoji_click analytics event, with module "comment" when the last panel was the
 * comment panel and "input" otherwise.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.utils.V3Utils

internal object EmojiClickLogger : (CommentListState) -> Unit {
    override fun invoke(state: CommentListState) {
        // A null recorder makes both belong and page null.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, state.recorder?.belong, state.recorder?.page)
            .putModule(if (state.lastPanel) "comment" else "input")
            .submit("comment_emoji_click")
    }
}
