/*
 * Styles a comment row from a resource pair: the first value is the item background drawable, the
 * second the divider color.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.utils.ResourceUtils

object BackgroundStyleUpdater : (JediCommentItemViewHolder, Pair<Int, Int>?) -> Unit {
    override fun invoke(holder: JediCommentItemViewHolder, pair: Pair<Int, Int>?) {
        // A null pair leaves both the background and the divider as they were.
        pair ?: return
        holder.itemView.setBackgroundDrawable(ResourceUtils.getDrawable(pair.first))
        holder.divider.setBackgroundColor(ResourceUtils.getColor(pair.second))
    }
}
