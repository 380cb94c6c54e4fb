/*
 * Reducer that emits a publish comment event carrying a string resource id, or 0 when the comment
 * is a GIF.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.jedi.Event

class HandlePublishClickReducer(private val isGif: Boolean) : (CommentListState) -> CommentListState {
    override fun invoke(state: CommentListState): CommentListState  {
        val resId = if (isGif) {
            0
        } else {
            R.string.lsy
        }
        return state.copy(publishCommentEvent = Event(data = resId))
    }
}
