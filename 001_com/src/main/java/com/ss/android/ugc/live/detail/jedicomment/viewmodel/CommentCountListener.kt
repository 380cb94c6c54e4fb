/*
 * Callback that, given a commentable, runs a CommentCountUpdater against the view model's current
 * state to refresh the count.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.model.feed.ICommentable

class CommentCountListener(private val viewModel: JediCommentViewModel) : (ICommentable?) -> Unit {
    override fun invoke(commentable: ICommentable?) {
        viewModel.withState(CommentCountUpdater(viewModel, commentable))
    }
}
