/*
 * Reducer that resets the publish comment event to an Event with null data and replaces the fail
 * event with one carrying a string resource id.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.jedi.Event

object ClearPublishStateReducer : (CommentListState) -> CommentListState {
    override fun invoke(state: CommentListState): CommentListState {
        return state.copy(publishCommentEvent = Event(data = null),
                publishFailEvent = Event(R.string.lso))
    }
}
