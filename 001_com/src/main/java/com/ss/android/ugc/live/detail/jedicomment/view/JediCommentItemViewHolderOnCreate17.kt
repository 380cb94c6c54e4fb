/*
 * Writes the Int straight into the origin delete view's visibility, so it must be VISIBLE,
 * INVISIBLE or GONE.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

object JediCommentItemViewHolderOnCreate17 : Function2<JediCommentItemViewHolder, Int, Unit> {

    override fun invoke(holder: JediCommentItemViewHolder, value: Int) {
        holder.mOriginDelete.visibility = value
    }
}
