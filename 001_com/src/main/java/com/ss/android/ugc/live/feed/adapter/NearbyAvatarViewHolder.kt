/*
 * Binds a feed row that shows up to three nearby avatars and opens the nearby page when tapped.
 * Each bind logs a show event and installs a click handler. That handler routes to "//nearby" with
 * enter_from set to city and logs a click event. Bind then shows or hides the three image views
 * according to the image count.
 */
package com.ss.android.ugc.live.feed.adapter

import android.view.View
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView

class NearbyAvatarViewHolder(itemView: View) : BaseViewHolder2<FeedItem>(itemView) {
    companion object {
        /**
         * Computed once from 32dp and used as both width and height for every avatar request.
         */
        val SIZE = ResourceUtils.dp2Px(32f)
    }
    var avatar1: HSImageView = itemView.findViewById(R.id.e69)
    var avatar2: HSImageView = itemView.findViewById(R.id.e6_)
    var avatar3: HSImageView = itemView.findViewById(R.id.e6a)

    override fun fullSpan(): Boolean {
        return true
    }

    private fun trackNearbyShow() {
        V3Utils.newEvent().putEventPage("city").submit("nearby_tab_show")
    }

    fun mocNearbyClick(){
        V3Utils.newEvent().putEventPage("city").submit("nearby_tab_click")
    }

    override fun bind(data: FeedItem?, position: Int) {
        // The handler does not read data, so every bound row opens the same route.
        itemView.onClick {
            SmartRouter.buildRoute(itemView.context, "//nearby")
                    .withParam("enter_from", "city")
                    .open()
            mocNearbyClick()
        }
        trackNearbyShow()
        val images = data?.images
        // A null item or an empty image list hides all three views and returns, so no stale avatar
        // stays visible from a recycled row.
        if(images == null || images.isEmpty()){
            avatar1.gone()
            avatar2.gone()
            avatar3.gone()
            return
        }
        when(images.size){
            1 -> {
                avatar1.visible()
                avatar2.gone()
                avatar3.gone()
                FrescoImages.bindAvatar(avatar1, images[0], SIZE, SIZE)
            }
            2 -> {
                FrescoImages.bindAvatar(avatar1, images[0], SIZE, SIZE)
                FrescoImages.bindAvatar(avatar2, images[1], SIZE, SIZE)
                avatar1.visible()
                avatar2.visible()
                avatar3.gone()
            }
            else -> {
                FrescoImages.bindAvatar(avatar1, images[0], SIZE, SIZE)
                FrescoImages.bindAvatar(avatar2, images[1], SIZE, SIZE)
                FrescoImages.bindAvatar(avatar3, images[2], SIZE, SIZE)
                avatar1.visible()
                avatar2.visible()
                avatar3.visible()
            }
        }
    }
}
