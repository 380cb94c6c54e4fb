/*
 * Forwards a tap on a comment picture to the item view model's mocClickPic, with the list state's
 * media and recorder. The tapped position is not passed on.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.bytedance.jedi.arch.JediViewModel
import com.ss.android.ugc.live.detail.comment.CommentPicContainer
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState

internal class PicClickListener(val holder: JediCommentItemViewHolder) : CommentPicContainer.OnItemClickListener {

    override fun onItemClick(position: Int) {
        holder.withState(holder.listViewModel as JediViewModel<CommentListState>) {
            holder.itemViewModel.mocClickPic(it.media, it.recorder)
        }
    }
}
