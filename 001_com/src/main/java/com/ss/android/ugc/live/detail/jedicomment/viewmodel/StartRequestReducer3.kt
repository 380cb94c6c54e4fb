/*
 * Reducer that returns a state copy with lastAutoLoad set to false, leaving the cursor unchanged.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

internal object StartRequestReducer3 : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState) = state.copy(lastAutoLoad = false)
}
