/*
 * Copies the comment list state, replacing atFriendClose with a new Event carrying Unit.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

object AtFriendOnClickCloseUpdate : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState): CommentListState = state.copy(atFriendClose = Event(Unit))
}
