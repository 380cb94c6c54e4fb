/*
 * Copies the state, wrapping the untyped Pair passed in as a new adConvertClick Event.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

class ConvertAdClickUpdate(private val pair: Pair<*, *>) : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState): CommentListState = state.copy(adConvertClick = Event(pair))
}
