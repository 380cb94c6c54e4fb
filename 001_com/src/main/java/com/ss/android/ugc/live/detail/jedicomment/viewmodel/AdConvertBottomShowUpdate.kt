/*
 * Copies the comment list state, setting bottomShow to the visibility flag passed in.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

class AdConvertBottomShowUpdate(private val visible: Boolean) : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState): CommentListState = state.copy(bottomShow = visible)
}
