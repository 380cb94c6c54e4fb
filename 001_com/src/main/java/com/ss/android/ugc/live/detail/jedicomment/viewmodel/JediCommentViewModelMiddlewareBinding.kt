/*
 * Binds the view model's feedListMiddleware to the listSubState slice of CommentListState. The
 * middleware reads that slice, and each update it produces is written back by copying the state
 * with the new listSubState.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.bytedance.jedi.arch.MiddlewareBinding

class JediCommentViewModelMiddlewareBinding : MiddlewareBinding<CommentListState, JediCommentViewModel> {

    override fun binding(target: JediCommentViewModel) {
        bindFeedListMiddleware(target)
    }

    private fun bindFeedListMiddleware(model: JediCommentViewModel) {
        val feedListMiddleware = model.feedListMiddleware
        feedListMiddleware.inject(CommentListState::listSubState) {
            copy(listSubState = it)
        }
        model.bindMiddleware(feedListMiddleware)
    }
}
