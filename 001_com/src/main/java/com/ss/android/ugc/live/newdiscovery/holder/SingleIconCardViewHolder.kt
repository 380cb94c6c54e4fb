/*
 * Binds an item card by passing its single icon record into one image-and-two-texts slot that is
 * built at construction. Content of any other type is ignored, and the slot keeps its previous
 * binding.
 */
package com.ss.android.ugc.live.newdiscovery.holder

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.newdiscovery.model.BaseCardContent
import com.ss.android.ugc.live.newdiscovery.model.CardItemContentData
import com.ss.android.ugc.live.newdiscovery.model.DiscoveryCardHolder

class SingleIconCardViewHolder(itemView: View) : DiscoveryCardViewHolder(itemView) {
    private var iconCard: DiscoveryCardHolder

    init {
        iconCard = DiscoveryCardHolder(
                itemView.findViewById<HSImageView>(R.id.acc),
                itemView.findViewById<TextView>(R.id.bcs),
                itemView.findViewById<TextView>(R.id.bcr)
        )
    }

    override fun bindCardData(content: BaseCardContent?) {
        if (content is CardItemContentData) {
            // The icon record may be null and is passed on as it is, with false as the second
            // argument.
            iconCard.bindData((content as CardItemContentData)!!.icons, false, null)
        }
    }
}
