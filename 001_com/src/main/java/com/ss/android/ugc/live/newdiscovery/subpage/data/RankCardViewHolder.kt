/*
 * Binds a RankCardStruct onto a DiscoveryCardHolder's background image and two text views, plus
 * its own title text and icon image.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import android.widget.TextView
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.newdiscovery.model.DiscoveryCardHolder

class RankCardViewHolder(bgIv: HSImageView, topTv: TextView, bottomTv: TextView, val title: TextView,
                         val icon: HSImageView
) : DiscoveryCardHolder(bgIv, topTv, bottomTv) {
    fun bindRankData(rankCard: RankCardStruct?) {
        // On a null card, the method returns before setting anything, so the views keep whatever
        // they showed before.
        if (rankCard == null) return
        title.text = rankCard.title
        // The background is requested at 500 by 200 and the icon at 100 by 100.
        FrescoImages.bindImage(bgIv, rankCard.background, 500, 200)
        FrescoImages.bindImage(icon, rankCard.icon?.icon, 100, 100)
        // When icon is null, both texts are set to null.
        topTv.text = rankCard.icon?.iconTitle
        bottomTv.text = rankCard.icon?.subTitle
    }

    companion object
}
