/*
 * A reducer that marks the author follow animation as finished.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

object FollowAuthorFinishReducer : (CommentListState) -> CommentListState {
    override fun invoke(state: CommentListState) = state.copy(hasFinishAuthorFollowAnimation = true)
}
