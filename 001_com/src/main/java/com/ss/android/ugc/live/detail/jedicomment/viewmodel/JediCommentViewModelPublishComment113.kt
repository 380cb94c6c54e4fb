/*
 * Reducer that stores a new Event holding index 0 as itemCommentUpdateIndex.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

internal val JediCommentViewModelPublishComment113: (CommentListState.() -> CommentListState) = {
    copy(itemCommentUpdateIndex = Event(0))
}
