/*
 * Builds a reducer for a published comment that raises commentCount by one and emits events for
 * the input status, a toast and inserting the comment.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.core.model.media.ItemComment

/**
 * The input status event carries the pair false to false.
 */
internal fun JediCommentViewModelPublishComment114(itemComment: ItemComment): (CommentListState.() -> CommentListState) = {
    copy(commentCount = commentCount + 1,
        updateInputStatus = Event(false to false),
        showToast = Event(com.ss.android.ugc.boom.R.string.j1c),
        insertCommentEvent = Event(itemComment))
}
