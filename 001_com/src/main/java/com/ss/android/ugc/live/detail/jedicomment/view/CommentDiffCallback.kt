/*
 * Decides which comment items are the same list row by comment id, and whether a row needs
 * rebinding by comparing the whole items for equality.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.support.v7.util.DiffUtil
import com.ss.android.ugc.live.detail.guide.DetailCommentItem

class CommentDiffCallback: DiffUtil.ItemCallback<DetailCommentItem>() {

    override fun areContentsTheSame(oldItem: DetailCommentItem, newItem: DetailCommentItem): Boolean {
        // Uses DetailCommentItem's own equality, so an equal item is not rebound.
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: DetailCommentItem, newItem: DetailCommentItem): Boolean {
        return oldItem.itemComment.id == newItem.itemComment.id
    }
}
