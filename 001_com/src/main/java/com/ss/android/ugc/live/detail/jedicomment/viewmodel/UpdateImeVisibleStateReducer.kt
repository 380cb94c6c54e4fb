/*
 * Reducer that copies the given visible flag into imeVisibleState, leaving other state unchanged.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

internal class UpdateImeVisibleStateReducer(private val visible: Boolean) : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState) = state.copy(imeVisibleState = visible)
}
