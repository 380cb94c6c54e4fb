/*
 * Binds a background-picture card: when the content is a BackgroundPictureStruct, it loads the
 * background image into the cover view at 500 by 500 and the bottom icon at 70 by 70. Any other
 * content, including null, leaves both images unchanged.
 */
package com.ss.android.ugc.live.newdiscovery.holder

import android.view.View

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.newdiscovery.model.BackgroundPictureStruct
import com.ss.android.ugc.live.newdiscovery.model.BaseCardContent

class CoverCardViewHolder(itemView: View) : DiscoveryCardViewHolder(itemView) {
    private val cover: HSImageView = itemView.findViewById(R.id.el2)
    private val bottomIcon: HSImageView = itemView.findViewById(R.id.ad9)

    override fun bindCardData(content: BaseCardContent?) {
        if (content is BackgroundPictureStruct) {
            FrescoImages.bindImage(cover, content.bgImage, 500, 500)
            FrescoImages.bindImage(bottomIcon, content.bottomIcon, 70, 70)
        }
    }

    companion object
}
