/*
 * Handles a like on a comment using the item state. It stops with a toast when the comment is the
 * current user's own or when the network is down. Otherwise it calls mockLike with list state data
 * and then likeComment.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.jedi.arch.JediViewModel
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState

internal class LikeCommentLambda(private val holder: JediCommentItemViewHolder, private val fromLogin: Boolean) : Function1<CommentItemViewModelState, Unit> {

    override fun invoke(it: CommentItemViewModelState) {
        ALogWrapper.d("JediComment", "with_state_item_invoke")
        // When the comment's author id equals the current user's id, nothing is sent to the view
        // models.
        if (it.commentUserId == holder.userCenter.currentUserId()) {
            IESUIUtils.displayToast(holder.itemView.context, R.string.k1e)
            return
        }

        // The network check comes before any view model call, so an offline tap changes no state.
        if (!NetworkUtils.isNetworkAvailable(holder.itemView.context)) {
            IESUIUtils.displayToast(holder.itemView.context, R.string.k0t)
            return
        }
        ALogWrapper.d("JediComment", "with_state_listviewmodel")
        holder.withState(holder.listViewModel as JediViewModel<CommentListState>) {
            ALogWrapper.d("JediComment", "with_state_list_invoke")
            // Passes fromLogin along with the list's media, recorder and feed item.
            holder.itemViewModel.mockLike(
                    fromLogin,
                    it.media,
                    it.recorder,
                    it.feedItem)
        }

        // Runs after the withState block, once mockLike has been called.
        holder.itemViewModel.likeComment()
    }
}
