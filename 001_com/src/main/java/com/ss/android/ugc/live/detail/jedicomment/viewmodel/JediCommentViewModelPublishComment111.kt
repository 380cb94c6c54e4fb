/*
 * Builds a reducer that wraps the given index in a fresh Event and stores it as
 * itemCommentUpdateIndex.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

internal fun JediCommentViewModelPublishComment111(index: Int): (CommentListState.() -> CommentListState) = {
    copy(itemCommentUpdateIndex = Event(index))
}
