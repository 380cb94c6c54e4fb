/*
 * Reducer that copies the given userVisible flag into userVisibleHint in a new state.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

internal class UserVisibleHintReducer(private val userVisible: Boolean) : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState) = state.copy(userVisibleHint = userVisible)
}
