/*
 * Base holder for discovery cards. bind fixes the item height, stores the card, fills the shared
 * title, subtitle and click handler, lets subclasses bind their own content through bindCardData,
 * and then logs a show event. Click and show events both carry the card's log extras, which
 * subclasses read through logExtra.
 */
package com.ss.android.ugc.live.newdiscovery.holder

import android.view.View
import android.widget.TextView

import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.newdiscovery.model.BaseCardContent
import com.ss.android.ugc.live.newdiscovery.model.CardData
import com.ss.android.ugc.live.R
import com.ss.android.ugc.live.schema.SchemaHelper

open class DiscoveryCardViewHolder(itemView: View) : BaseViewHolder2<CardData>(itemView) {
    @JvmField
    var data : CardData ?= null
    @JvmField
    var titleTv : TextView ?= null
    @JvmField
    var subTitleTv: TextView ?= null
    val logExtra: HashMap<String, String>?
        get() = data?.logExtraMap
    init {
        titleTv = itemView.findViewById(R.id.title)
        subTitleTv = itemView.findViewById(com.ss.android.ugc.boom.R.id.bbp)
    }
    fun reportCardClick() {
        V3Utils.newEvent()
            .put(data?.logExtraMap)
            .submit("search_discover_card_click")
    }

    fun reportCardShow() {
        V3Utils.newEvent()
            .put(data?.logExtraMap)
            .submit("search_discover_card_show")
    }

    /**
     * Height is 0.5 × screen width × 1.21, truncated: for a 1080 px wide screen that is 540 × 1.21
     * = 653.4, so 653 px.
     */
    fun initLayoutParams() {
        val layoutParams = itemView.layoutParams
        layoutParams.height =
                (0.5f * ResourceUtils.getScreenWidth() * 1.21F).toInt()
        itemView.layoutParams = layoutParams
    }

    fun bindCommonView() {
        val realContent = data?.realContent
        titleTv?.text = realContent?.title
        subTitleTv?.text = realContent?.description
        // The listener captures realContent from this bind, so a click opens the schema of the
        // card bound most recently.
        itemView?.setOnClickListener {
            SchemaHelper.openScheme(itemView.context, realContent?.schema, "")
            reportCardClick()
        }
    }

    open fun bindCardData(content: BaseCardContent?) {
    }

    override fun bind(data: CardData?, i: Int) {
        initLayoutParams()
        // data must be assigned before bindCommonView and the show event, because both read it.
        this.data = data
        bindCommonView()
        bindCardData(data?.realContent)
        reportCardShow()
    }

    companion object
}
