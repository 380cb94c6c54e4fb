/*
 * A reducer that takes the comment and reply counts from the given values; a null value keeps the
 * current count.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

private class FeedListCountReducer(private val itemNum: Int?, private val replyNum: Int?) : (CommentListState) -> CommentListState {
    override fun invoke(state: CommentListState) = state.copy(commentCount = itemNum ?: state.commentCount, replyCount = replyNum ?: state.replyCount)
}
