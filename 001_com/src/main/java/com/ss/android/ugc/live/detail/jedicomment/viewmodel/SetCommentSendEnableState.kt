/*
 * Reducer that pushes a send-enabled flag into the list state as a new Event, logging each time it
 * is applied.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.jedi.Event

internal class SetCommentSendEnableState(private val enable: Boolean) :
    (CommentListState) -> CommentListState {

    override fun invoke(state: CommentListState): CommentListState {
        ALogWrapper.d("JediComment", "sendCommentClick_withstate_setenable")
        return state.copy(setCommentSendEnableEvent = Event(enable))
    }
}
