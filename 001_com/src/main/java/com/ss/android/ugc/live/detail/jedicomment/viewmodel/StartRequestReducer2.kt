/*
 * Reducer that returns a state copy with cursor reset to 0 and lastAutoLoad set to true.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

internal object StartRequestReducer2 : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState) = state.copy(cursor = 0L, lastAutoLoad = true)
}
