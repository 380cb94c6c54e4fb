/*
 * Binds single-picture discovery cards. init wraps four views of the layout, plus a null slot, in
 * a DiscoveryCardHolder. bindCardData passes the content's icon to that holder together with false
 * and the card's log extras.
 */
package com.ss.android.ugc.live.newdiscovery.holder

import android.view.View

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.newdiscovery.model.BaseCardContent
import com.ss.android.ugc.live.newdiscovery.model.DiscoveryCardHolder
import com.ss.android.ugc.live.newdiscovery.model.SinglePictureContentData

class IconCardViewHolder(itemView: View) : DiscoveryCardViewHolder(itemView) {
    private var cardContent: DiscoveryCardHolder

    init {
        cardContent = DiscoveryCardHolder(
            itemView.findViewById(R.id.el3),
            itemView.findViewById(R.id.bcs),
            itemView.findViewById(R.id.bcr),
            null,
            itemView.findViewById(R.id.geh)
        )
    }

    override fun bindCardData(content: BaseCardContent?) {
        // Other content types leave the holder's views as they were previously bound.
        if (content is SinglePictureContentData) {
            cardContent.bindData(content.icon, false, logExtra)
        }
    }
}
