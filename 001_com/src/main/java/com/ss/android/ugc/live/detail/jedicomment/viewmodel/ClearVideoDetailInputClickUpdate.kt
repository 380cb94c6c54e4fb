/*
 * Copies the comment list state with videoDetailInputClick reset to false, whatever its previous
 * value.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

object ClearVideoDetailInputClickUpdate : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState): CommentListState {
        return state.copy(videoDetailInputClick = false)
    }

}
