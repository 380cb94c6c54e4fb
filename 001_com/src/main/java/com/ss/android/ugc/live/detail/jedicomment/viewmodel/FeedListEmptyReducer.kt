/*
 * A reducer that emits a one-off feedListEmpty event holding a string resource id.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.jedi.Event

private object FeedListEmptyReducer : (CommentListState) -> CommentListState {
    override fun invoke(state: CommentListState) = state.copy(feedListEmpty = Event(R.string.j0v))
}
