/*
 * Forwards any Throwable to ApiErrorHelper.handleException with the item view's context; only the
 * context is used from the holder.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.dialog2.ApiErrorHelper

object CommentErrorHandler : (JediCommentItemViewHolder, Throwable) -> Unit {
    override fun invoke(holder: JediCommentItemViewHolder, error: Throwable) {
        ApiErrorHelper.handleException(holder.itemView.context, error)
    }
}
