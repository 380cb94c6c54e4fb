/*
 * Copies the comment list state, setting uploadDialogDismiss to a new Event whose content is null.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

object DismissUploadDialogUpdate : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState): CommentListState = state.copy(uploadDialogDismiss = Event(null))
}
