/*
 * Reducer that sets commentableId to the media's id, or 0L when media is null.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

internal val JediCommentViewModelOnStart91: (CommentListState.() -> CommentListState) = {
    copy(commentableId = media?.id ?: 0L)
}
