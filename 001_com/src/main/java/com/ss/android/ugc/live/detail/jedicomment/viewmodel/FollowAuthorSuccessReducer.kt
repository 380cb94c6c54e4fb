/*
 * A reducer that emits a one-off followAuthorSuccess event with no payload.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

internal object FollowAuthorSuccessReducer : (CommentListState) -> CommentListState {
    override fun invoke(state: CommentListState) = state.copy(followAuthorSuccess = Event(Unit))
}
