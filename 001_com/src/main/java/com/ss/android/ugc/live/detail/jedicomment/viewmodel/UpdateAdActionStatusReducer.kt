/*
 * Reducer that wraps the given pair in a new Event and stores it as adStatus, leaving every other
 * field unchanged.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

internal class UpdateAdActionStatusReducer(private val pair: Pair<*, *>) : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState) = state.copy(adStatus = Event(pair))
}
