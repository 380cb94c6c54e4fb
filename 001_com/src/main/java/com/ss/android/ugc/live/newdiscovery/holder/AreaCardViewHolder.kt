/*
 * Fills a discovery card with up to three icon slots. For rank content with a non-empty icon list,
 * it shows one area per icon, hides the second and third areas when there are fewer icons, and
 * loads each icon into the image view at the same index at 100 by 100. Any other content, or an
 * empty list, hides all three areas. Null content leaves the views as they were.
 */
package com.ss.android.ugc.live.newdiscovery.holder

import android.view.View

import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.newdiscovery.model.BaseCardContent
import com.ss.android.ugc.live.newdiscovery.model.CardRankContentData
import com.ss.android.ugc.live.newdiscovery.model.DiscoveryCardHolder

class AreaCardViewHolder(itemView: View) : DiscoveryCardViewHolder(itemView) {
    private var area1 : View
    private var area2: View
    private var area3: View
    private val cards = ArrayList<DiscoveryCardHolder>()
    private val imageViews = ArrayList<HSImageView>()
    init {
        area1 = itemView.findViewById(R.id.ab4)
        area2 = itemView.findViewById(R.id.ab5)
        area3 = itemView.findViewById(R.id.ab6)
        imageViews.add(itemView.findViewById(R.id.e69))
        imageViews.add(itemView.findViewById(R.id.e6_))
        imageViews.add(itemView.findViewById(R.id.e6a))
    }
    override fun bindCardData(content: BaseCardContent?) {
        content?: return
        // Example: two icons show area1 and area2, hide area3, and bind image views 0 and 1.
        if (content is CardRankContentData && !CollectionUtils.isEmpty(content.icons)) {
            area1.visibility = View.VISIBLE
            if (content.icons!!.size > 1) {
                area2.visibility = View.VISIBLE
            }else{
                area2.visibility = View.GONE
            }

            if (content.icons!!.size > 2) {
                area3.visibility = View.VISIBLE
            }else{
                area3.visibility = View.GONE
            }

            // index pairs each icon with the image view at the same position in imageViews.
            var index = 0
            for (item in content.icons) {
                FrescoImages.bindImage(imageViews[index], item.icon, 100, 100)
                index++
            }
        }else{
            area1.visibility = View.GONE
            area2.visibility = View.GONE
            area3.visibility = View.GONE
        }
    }
}
