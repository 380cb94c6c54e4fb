/*
 * Copies the state, resetting anchorId to 0 and setting moreCommentClick to an Event of the pair
 * (given id, currentCommentId).
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

class ClickMoreCommentUpdate(private val id: Long) : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState): CommentListState = state.copy(
            anchorId = 0L,
            moreCommentClick = Event(Pair(id, state.currentCommentId))
    )
}
