/*
 * Binds plain-text discovery cards, writing the content's text into contentText and loading its
 * icon into bottomIcon.
 */
package com.ss.android.ugc.live.newdiscovery.holder

import android.view.View
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.newdiscovery.model.BaseCardContent
import com.ss.android.ugc.live.newdiscovery.model.PlainTextContentData

class TextCardViewHolder(itemView: View) : DiscoveryCardViewHolder(itemView) {
    private var contentText: TextView
    private var bottomIcon: HSImageView = itemView.findViewById(R.id.ad9)

    init {
        contentText = itemView.findViewById(R.id.ejw)
    }

    override fun bindCardData(content: BaseCardContent?) {
        // Null content keeps whatever text and icon were bound before; non-text content clears the
        // text but leaves the icon unchanged.
        content ?: return
        if (content is PlainTextContentData) {
            contentText.text = content.text
            FrescoImages.bindImage(bottomIcon, content.icon)
        }else{
            contentText.text = ""
        }
    }
}
