/*
 * Builds a reducer that emits a toReplyComment Event holding a Triple of lastPanel, a flag for
 * whether no reply target is set, and a user.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

/**
 * The user is taken from readyToReplayComment, else from originComment, else it is null.
 */
internal fun JediCommentViewModelSendCommentClick11(viewModel: JediCommentViewModel): (CommentListState.() -> CommentListState) = {
    copy(toReplyComment = Event(
            Triple(lastPanel, viewModel.readyToReplayComment == null,
                    viewModel.readyToReplayComment?.user
                            ?: viewModel.originComment?.user)))
}
