/*
 * Copies the state with commentInputCleared set to a new Event carrying Unit on each call.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

object ClearCommentInputUpdate : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState): CommentListState = state.copy(commentInputCleared = Event(Unit))
}
