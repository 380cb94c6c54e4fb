/*
 * Builds a reducer that stores the given throwable as a fresh showError Event.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

internal fun JediCommentViewModelPublishComment142(throwable: Throwable): (CommentListState.() -> CommentListState) = {
    copy(showError = Event(throwable))
}
