/*
 * Binds a feed item whose payload is FollowEntryData into a list row, copying its tips and button
 * text into two TextViews.
 */
package com.ss.android.ugc.live.follow.recommend.adapter.followemptypagenew

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowEntryData

class FollowEntryViewHolder(itemView: View) : BaseViewHolder2<FeedItem>(itemView) {
    override fun bind(data: FeedItem?, position: Int) {
        data?.let {
            // A null item or any other payload leaves the row's earlier text unchanged, which
            // shows when recycled rows are rebound.
            if (it.`object` is FollowEntryData) {
                val followEntryData = it.`object` as FollowEntryData
                itemView.findViewById<TextView>(R.id.goc).text = followEntryData.tips
                itemView.findViewById<TextView>(R.id.en7).text = followEntryData.btnText
            }
        }
    }

}
