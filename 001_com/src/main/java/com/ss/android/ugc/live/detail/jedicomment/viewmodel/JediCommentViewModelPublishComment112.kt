/*
 * Builds a reducer for a published comment: it raises commentCount by one and sets three events,
 * one hiding all emoji panels, one for a toast and one carrying the comment to insert.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper

/**
 * For example, commentCount 5 becomes 6, and copy keeps every other field unchanged.
 */
internal fun JediCommentViewModelPublishComment112(itemComment: ItemComment): (CommentListState.() -> CommentListState) = {
    copy(commentCount = commentCount + 1,
        updatePanelStatus = Event(EmojiPanelHelper.PanelStatus.ALL_HIDE),
        showToast = Event(com.ss.android.ugc.boom.R.string.j1c),
        insertCommentEvent = Event(itemComment))
}
