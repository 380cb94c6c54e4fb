/*
 * Copies the state, wrapping its current lastPanel in a new atFriendPanel Event and leaving every
 * other field unchanged.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

object AtFriendOnClickPanelUpdate : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState): CommentListState = state.copy(atFriendPanel = Event(state.lastPanel))
}
