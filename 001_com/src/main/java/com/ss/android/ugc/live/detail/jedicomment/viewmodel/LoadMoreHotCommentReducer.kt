/*
 * Reducer that marks the state as having no more hot comments to load.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

object LoadMoreHotCommentReducer : (CommentListState) -> CommentListState {
    override fun invoke(state: CommentListState): CommentListState {
        return state.copy(
                hasMoreHotComment = false
        )
    }
}
