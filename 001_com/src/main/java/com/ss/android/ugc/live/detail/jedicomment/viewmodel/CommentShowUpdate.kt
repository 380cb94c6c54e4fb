/*
 * Copies the state with commentShown as a new Event holding true and commentShowTime set to the
 * current wall-clock time in milliseconds.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

object CommentShowUpdate : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState): CommentListState {
        return state.copy(
                commentShown = Event(true),
                commentShowTime = System.currentTimeMillis()
        )
    }
}
