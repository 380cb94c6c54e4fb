/*
 * Binds a three-picture card: up to three icon slots are shown or hidden to match how many icons
 * the content carries, and each icon is then bound into its slot in order. Each slot is an image
 * with two text lines. The slot holders and the three area views are looked up once at
 * construction and reused on every bind.
 */
package com.ss.android.ugc.live.newdiscovery.holder

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.newdiscovery.model.BaseCardContent
import com.ss.android.ugc.live.newdiscovery.model.DiscoveryCardHolder
import com.ss.android.ugc.live.newdiscovery.model.ThreePictureContentData

class MultiIconCardViewHolder(itemView: View) : DiscoveryCardViewHolder(itemView) {
    /**
     * Slot holders in display order; index i receives the i-th icon from the content.
     */
    private val cards: java.util.ArrayList<DiscoveryCardHolder>

    init {
        cards = ArrayList()
        cards.add(DiscoveryCardHolder(
                itemView.findViewById<HSImageView>(R.id.el3),
                itemView.findViewById<TextView>(R.id.ay4),
                itemView.findViewById<TextView>(R.id.ay3)
        ))

        cards.add(DiscoveryCardHolder(
                itemView.findViewById<HSImageView>(R.id.el5),
                itemView.findViewById<TextView>(R.id.b8x),
                itemView.findViewById<TextView>(R.id.b8w)
        ))

        cards.add(DiscoveryCardHolder(
                itemView.findViewById<HSImageView>(R.id.el7),
                itemView.findViewById<TextView>(R.id.adl),
                itemView.findViewById<TextView>(R.id.adk)
        ))
    }

    /**
     * Container views for the three slots, in the same order as cards; their visibility decides
     * which slots appear.
     */
    private var area1 :View?   = itemView.findViewById<RelativeLayout>(R.id.ab4)
    private var area2 :View?   = itemView.findViewById<RelativeLayout>(R.id.ab5)
    private var area3 :View?   = itemView.findViewById<RelativeLayout>(R.id.ab6)

    /**
     * 绑定数据
     */
    override fun bindCardData(content: BaseCardContent?) {
        // A null content returns without touching visibility, so the views keep whatever the
        // previous bind set.
        if (content != null){
            // Any other content type, or a null or empty icon list, hides all three areas.
            if (content is ThreePictureContentData && !CollectionUtils.isEmpty(content.icons)) {
                area1?.visibility = View.VISIBLE
                // Example: two icons leave area1 and area2 visible and set area3 to gone.
                if (content.icons!!.size > 1){
                    area2?.visibility = View.VISIBLE
                }else{
                    area2?.visibility = View.GONE
                }
                if (content.icons!!.size > 2){
                    area3?.visibility = View.VISIBLE
                }else{
                    area3?.visibility = View.GONE
                }

                var i = 0
                for (e in content.icons!!) {
                    // Icons pass true as the second argument, whereas the single-icon holder
                    // passes false.
                    cards[i].bindData(e, true, null)
                    i++
                }

            }else{
                area1?.visibility = View.GONE
                area2?.visibility = View.GONE
                area3?.visibility = View.GONE
            }
        }
    }
}
