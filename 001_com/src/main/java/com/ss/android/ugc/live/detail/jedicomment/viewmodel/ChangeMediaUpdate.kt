/*
 * Copies the comment list state, replacing commentable with the ICommentable passed in; nothing
 * else changes.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.model.feed.ICommentable

class ChangeMediaUpdate(private val commentable: ICommentable) : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState) = state.copy(commentable = commentable)
}
