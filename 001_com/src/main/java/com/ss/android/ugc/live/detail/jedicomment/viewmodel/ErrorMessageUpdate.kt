/*
 * Copies the state with errorMessage set to a new Event carrying the fixed string resource id
 * R.string.lso.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.jedi.Event

object ErrorMessageUpdate : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState): CommentListState = state.copy(errorMessage = Event(R.string.lso))
}
