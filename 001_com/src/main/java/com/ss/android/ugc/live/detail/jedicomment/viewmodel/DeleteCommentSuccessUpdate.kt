/*
 * Copies the state with commentCount lowered by one only when it is above 1, so 5 becomes 4, while
 * 1 or 0 stays unchanged.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

object DeleteCommentSuccessUpdate : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState): CommentListState = state.copy(
        commentCount = if (state.commentCount > 1) state.commentCount - 1 else state.commentCount
    )
}
