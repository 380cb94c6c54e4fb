/*
 * Copies the comment list state, setting hotCommentTaskComplete to the flag given at construction.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

class CompleteHotCommentTaskUpdate(private val complete: Boolean) : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState): CommentListState = state.copy(hotCommentTaskComplete = complete)
}
