/*
 * Builds the item state for a comment holder. It ignores the incoming state and creates a fresh
 * one from the holder's item, the current user id, and the media read from the list view model's
 * state.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.bytedance.jedi.arch.JediViewModel
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState

internal class ItemViewModelLambda(private val holder: JediCommentItemViewHolder) : Function1<CommentItemViewModelState, CommentItemViewModelState> {

    override fun invoke(it: CommentItemViewModelState): CommentItemViewModelState {
        return holder.withState(holder.listViewModel as JediViewModel<CommentListState>) {
            CommentItemViewModelState.create(
                    holder.item,
                    holder.userCenter.currentUserId(),
                    it.media)
        }
    }
}
