/*
 * Copies the comment list state with commentShown set to a new Event holding false.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

object CommentHideUpdate : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState): CommentListState = state.copy(commentShown = Event(false))
}
