/*
 * Reducer that copies the state with commentCount replaced by the value fixed at construction.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

class CommentCountReducer(private val commentCount: Int) : (CommentListState) -> CommentListState {
    override fun invoke(state: CommentListState): CommentListState {
        return state.copy(
                commentCount = commentCount
        )
    }
}
