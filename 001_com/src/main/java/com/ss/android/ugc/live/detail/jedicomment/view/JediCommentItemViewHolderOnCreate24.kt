/*
 * Has the same holder-and-LikeData handler shape as its sibling, but leaves the holder unchanged
 * when it is invoked.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.LikeData

object JediCommentItemViewHolderOnCreate24 : Function2<JediCommentItemViewHolder, LikeData?,
    Unit> {

    override fun invoke(holder: JediCommentItemViewHolder, likeData: LikeData?) {
    }

}
