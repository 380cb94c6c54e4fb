/*
 * Reads the comment's reply container data and passes it to the holder's addReplyComments. The
 * event page and media are taken from the list view model's current state, and the given source
 * string goes along with them.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.ReplyContainerData

object AddReplyCommentsHandler : (JediCommentItemViewHolder, ReplyContainerData?, String) -> Unit {
    override fun invoke(holder: JediCommentItemViewHolder, replyContainerData: ReplyContainerData?, source: String) {
        // When the data is null, no replies are added and the list state is not read.
        replyContainerData?.let {
            holder.withState(holder.listViewModel
            ) { listState ->
                holder.addReplyComments(
                    it.replyType,
                        it.replyList,
                        it.containerBg,
                        it.replyId,
                        it.count,
                        source,
                        listState.eventPage,
                        listState.media
                )
            }
        }
    }
}
