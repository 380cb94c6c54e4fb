/*
 * Reducer that stores the given position as readyReplyPosition; the value is not range-checked
 * here.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

internal class UpdateReadyReplyPositionReducer(private val position: Int) : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState) = state.copy(readyReplyPosition = position)
}
