/*
 * When a flame success value arrives, reads the list view model's current state and hands it to
 * JediCommentItemViewHolderOnCreate261 for the holder. The value itself is not inspected.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

object JediCommentItemViewHolderOnCreate26 : Function2<JediCommentItemViewHolder, Any, Unit> {

    override fun invoke(holder: JediCommentItemViewHolder, flameSuccess: Any) {
        holder.withState(holder.listViewModel,
            JediCommentItemViewHolderOnCreate261(holder))
    }

}
