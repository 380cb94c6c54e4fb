/*
 * Binds a full-width discovery row of two ranking cards from a RANK-type DiscoveryFeedItem. The
 * init block pairs each container with a RankCardViewHolder at the same index. bind fills card i
 * from rankCards[i] and makes container i open that card's schema and log its title when clicked.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.holder

import android.os.Bundle
import android.view.View
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.newdiscovery.subpage.data.DiscoveryFeedItem
import com.ss.android.ugc.live.newdiscovery.subpage.data.RankCardViewHolder
import com.ss.android.ugc.live.schema.SchemaHelper

class RankViewHolder(itemView: View, val bundle: Bundle?) : BaseViewHolder2<FeedItem>(itemView) {
    companion object {

    }

    var container1: View = itemView.findViewById(R.id.b6y)
    var container2: View = itemView.findViewById(R.id.b6z)
    var containerList: ArrayList<View> = arrayListOf()

    private val rankHolders: ArrayList<RankCardViewHolder> = arrayListOf()

    init {
        containerList.add(container1)
        containerList.add(container2)
        // Same order as containerList, so rankHolders[i] wraps containerList[i].
        addRankHolder(container1!!)
        addRankHolder(container2!!)
    }

    override fun fullSpan(): Boolean {
        return true
    }

    private fun addRankHolder(view: View) {
        rankHolders.add(
                RankCardViewHolder(
                        backgroundIv = view.findViewById(R.id.acc),
                        name = view.findViewById(R.id.ful),
                        description = view.findViewById(R.id.enc),
                        iconTv = view.findViewById(com.ss.android.ugc.live.R.id.title),
                        iconIv = view.findViewById(com.ss.android.ugc.live.R.id.icon))
        )
    }

    override fun bind(data: FeedItem, position: Int) {
        if (data !is DiscoveryFeedItem || data.type != DiscoveryFeedItem.ItemType.RANK) {
            return
        }
        // Null or empty rankCards returns without touching the views, so the containers keep
        // whatever an earlier bind showed.
        data.rankCards?.apply {
            if (isEmpty()) {
                return
            }
            this.forEachIndexed { i, rank ->
                if (i >= rankHolders.size) {
                    // Because forEachIndexed is inline, this return leaves bind itself, not just
                    // this iteration. With three cards, the loop stops after two are bound.
                    return
                }
                rankHolders[i].bindRankData(rank)
                // No double-click check here. Each click opens rank.schema and logs
                // baike_list_click with the rank title as lite_name.
                containerList[i]?.setOnClickListener(ViewClickListener {
                    SchemaHelper.openScheme(itemView.context, rank.schema, "")
                    V3Utils.newEvent().put("lite_name", rank.title).submit("baike_list_click")
                })
            }
        }
    }
}
