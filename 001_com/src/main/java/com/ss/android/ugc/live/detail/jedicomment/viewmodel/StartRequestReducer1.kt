/*
 * Reducer that returns a state copy with enterFrom set to "video_detail".
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

internal object StartRequestReducer1 : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState) = state.copy(enterFrom = "video_detail")
}
