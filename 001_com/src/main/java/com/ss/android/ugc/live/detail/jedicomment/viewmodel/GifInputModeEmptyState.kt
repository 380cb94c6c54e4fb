/*
 * Builds the state for leaving GIF input mode from the text and hint that SetGifInputModeState
 * saved on the view model, restoring either the saved text or the saved hint.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event

internal class GifInputModeEmptyState(
    private val outer: SetGifInputModeState,
    private val isLastCommentTextEmpty: Boolean
) : (CommentListState) -> CommentListState {

    override fun invoke(state: CommentListState): CommentListState {
        // With an empty saved text the input stays as is and only the hint is restored; otherwise
        // a fresh Event re-sends the saved text and extras and the hint is kept.
        return state.copy(
            gifInputEnabled = outer.enable,
            gifInputVisible = outer.gifIconVisible,
            commentInputInfo = if (isLastCommentTextEmpty) state.commentInputInfo else Event(
                Pair(
                    outer.viewModel.lastCommentText,
                    outer.viewModel.lastTextExtraList
                )
            ),
            commentInputHint = if (isLastCommentTextEmpty) outer.viewModel.lastCommentHint else state.commentInputHint
        )
    }
}
