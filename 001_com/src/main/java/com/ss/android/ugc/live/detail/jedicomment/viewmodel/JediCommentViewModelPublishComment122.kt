/*
 * Builds a reducer that wraps the given throwable in a new showError Event.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

internal fun JediCommentViewModelPublishComment122(throwable: Throwable): (CommentListState.() -> CommentListState) = {
    copy(showError = Event(throwable))
}
