/*
 * Switches the comment input into or out of GIF mode. Entering saves the current text and extras
 * on the view model, then applies GifInputModeEnabledState; leaving restores them through
 * GifInputModeEmptyState. Nothing changes when GIF comments are not allowed or the feed item is an
 * ad.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import android.text.TextUtils
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.feed.ad.AdHelper

internal class SetGifInputModeState(
    val viewModel: JediCommentViewModel,
    val enable: Boolean,
    val gifIconVisible: Boolean
) : (CommentListState) -> Unit {

    override fun invoke(state: CommentListState) {
        // The early return also leaves gifInputEnabled and gifInputVisible untouched.
        if (!CommentUtils.allowSendGifComment() || AdHelper.isAD(state.feedItem)) {
            return
        }

        if (enable) {
            // Must run before the hint swap, because leaving GIF mode restores from these two
            // fields.
            viewModel.lastCommentText = viewModel.commentEditText
            viewModel.lastTextExtraList = viewModel.commentEditTextExtraStruct
            viewModel.setState(GifInputModeEnabledState(this))
        } else {
            // Emptiness is judged now, on the value saved when GIF mode was entered.
            viewModel.setState(
                GifInputModeEmptyState(
                    this,
                    TextUtils.isEmpty(viewModel.lastCommentText)
                )
            )
        }
    }
}
