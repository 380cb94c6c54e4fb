/*
 * Builds a reducer for a published reply: it raises replyCount by one, hides all emoji panels,
 * queues a toast and emits the reply for insertion.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper

/**
 * commentCount is left unchanged here; only replyCount grows, so 2 becomes 3.
 */
internal fun JediCommentViewModelPublishComment131(itemComment: ItemComment): (CommentListState.() -> CommentListState) = {
    copy(replyCount = replyCount + 1,
        updatePanelStatus = Event(EmojiPanelHelper.PanelStatus.ALL_HIDE),
        showToast = Event(com.ss.android.ugc.boom.R.string.kbl),
        insertReplyEvent = Event(itemComment))
}
