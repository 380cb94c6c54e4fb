/*
 * Shows a video notice row: after the base bind, it sets the title at ek7 to csi, makes the el2
 * image visible and loads the cover thumbnail of the item's video into it.
 */
package com.ss.android.ugc.live.notice.ui.vcdnotice

import android.view.View
import android.widget.ImageView
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.notice.model.NotificationItem

class VideoNoticeAltViewHolder(itemView: View) : VcdBaseViewHolder(itemView) {

    override fun bind(item: NotificationItem?) {
        // The base bind must run first so the stored item and toast are current before the title
        // and image are set.
        super.bind(item)

        val titleView = itemView.findViewById<AutoRTLTextView>(R.id.ek7)
        titleView.text = ResourceUtils.getString(R.string.csi)

        itemView.findViewById<ImageView>(R.id.el2).visibility = View.VISIBLE

        // If the item, its content, media or video model is null, null is passed as the cover
        // model.
        ImageLoadUtils.loadImage(itemView.findViewById<ImageView>(R.id.el2), item?.content?.media?.videoModel?.coverThumbModel)
    }
}
