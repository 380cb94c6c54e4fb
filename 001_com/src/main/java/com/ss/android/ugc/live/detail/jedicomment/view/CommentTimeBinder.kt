/*
 * Writes the time string from CommentBottomInfo into the commentTime view.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentBottomInfo

object CommentTimeBinder : (JediCommentItemViewHolder, CommentBottomInfo?) -> Unit {
    override fun invoke(holder: JediCommentItemViewHolder, info: CommentBottomInfo?) {
        // A null info keeps whatever time text the view already shows.
        info ?: return

        holder.commentTime.text = info.time
    }
}
