/*
 * Shows like data on a holder. When the data is present, it loads the thumb_up.json animation and
 * then passes the liked flag, count and init flag to updateThumbUpState. Null changes nothing.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.LikeData

object JediCommentItemViewHolderOnCreate21 : Function2<JediCommentItemViewHolder, LikeData?, Unit> {

    override fun invoke(holder: JediCommentItemViewHolder, likeData: LikeData?) {
        likeData?.let {
            holder.thumbUpAnim.setAnimation("thumb_up.json")
            holder.updateThumbUpState(it.userLike, it.likeCount, it.isInit)
        }
    }

}
