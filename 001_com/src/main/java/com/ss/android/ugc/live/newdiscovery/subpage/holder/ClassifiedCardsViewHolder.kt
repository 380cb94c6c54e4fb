/*
 * Lays out a grid of tappable category cards for a discovery item of the classified-cards type.
 * bind passes the item's card list to bindClassifiedCards, which sets the title and then rebuilds
 * the GridLayout, four square cards per row. The last list it laid out is kept in cardListStruct
 * so that an equal list is not rebuilt. Each card is inflated by generateSingleCard with a rounded
 * background in the card's own colour. A tap opens the card's schema and logs a click event. Every
 * bind also logs one show event per card entry.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.newdiscovery.subpage.data.ClassifiedCardListStruct
import com.ss.android.ugc.live.newdiscovery.subpage.data.DiscoveryFeedItem
import com.ss.android.ugc.live.newdiscovery.subpage.data.SearchContent
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.tools.utils.ClickGuard

class ClassifiedCardsViewHolder(itemView: View) : BaseViewHolder2<FeedItem>(itemView) {
    val titleBar: TextView = itemView.findViewById(com.ss.android.ugc.live.R.id.title)
    val cardContainer: GridLayout = itemView.findViewById(R.id.ejl)
    /**
     * A single shared background for every card whose colour string cannot be parsed.
     */
    private val fallbackDrawable = ColorDrawable(ResourceUtils.getColor(R.color.ant))

    /**
     * The list whose cards are currently in cardContainer. It is compared against incoming lists
     * to skip rebuilding.
     */
    var cardListStruct: ClassifiedCardListStruct? = null

    init {
        itemView.findViewById<TextView>(R.id.fsw)?.visibility = View.GONE
    }

    override fun fullSpan(): Boolean {
        return true
    }

    /**
     * Submits one "square_dance_sort_show" event per entry. Nothing is sent for a null or empty
     * list.
     */
    fun statisticsCardShow(contentStructs: MutableList<SearchContent>?) {
        if (contentStructs.isNullOrEmpty()) {
            return
        }

        for (item in contentStructs!!) {
            V3Utils.newEvent()
                .put("sort_name", item.content)
                .submit("square_dance_sort_show")
        }
    }

    fun bindClassifiedCards(cardListStruct: ClassifiedCardListStruct?) {
        if (cardListStruct == null) {
            return
        }
        titleBar.setText(cardListStruct.title)
        // The title is refreshed before this check, so an equal list still updates the title text
        // but keeps the cards already built.
        if (this.cardListStruct == cardListStruct) {
            return // Do not rebind card again.
        }
        cardContainer.removeAllViews()
        // A null or empty content list leaves the grid cleared, and the early return leaves
        // cardListStruct unchanged.
        val contents = cardListStruct.content ?: return
        if (contents.isEmpty()) {
            return
        }
        for ((i, it) in contents.withIndex()) {
            val card = generateSingleCard(it) ?: continue
            // Four square cards per row: 12dp padding on both sides and 8dp gaps between cards.
            val cardSize = (ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px(12f) * 2 - ResourceUtils.dp2Px(8f) * 3) / 4
            // For example, on a 1080px-wide screen at 3x density, the padding is 36px a side and
            // the gaps are 24px each, so each card is (1080 - 72 - 72) / 4 = 234px square.
            val params: ViewGroup.LayoutParams = LinearLayout.LayoutParams(cardSize, cardSize)
            val gridParams = GridLayout.LayoutParams(params as ViewGroup.MarginLayoutParams?)
            // Only the first three positions of each row of four get a right margin, so the fourth
            // card sits flush with the padding.
            if (i % 4 < 3) {
                gridParams.rightMargin = ResourceUtils.dp2Px(8f)
            }
            gridParams.bottomMargin = ResourceUtils.dp2Px(8f)
            cardContainer.addView(card, gridParams)
        }
        // The list is recorded only after its cards have been added.
        this.cardListStruct = cardListStruct
    }

    fun generateSingleCard(content: SearchContent?): View? {
        if (content == null) {
            return null
        }
        val view = SubpageInflaterHelper.createInflater(itemView.context).inflate(R.layout.by1, cardContainer, false)
        val icView = view.findViewById<ImageView>(R.id.f86)
        val titleView = view.findViewById<TextView>(com.ss.android.ugc.live.R.id.title)
        titleView.text = content.content
        // Color.parseColor throws IllegalArgumentException for a malformed or unknown colour
        // string, which selects the shared fallback drawable.
        val cardDrawable = try {
            val color = Color.parseColor(content.color)
            val radiusSize = ResourceUtils.dp2Px(4f).toFloat()
            // Eight values give the x and y radius for each of the four corners, all 4dp.
            val radiusArray = FloatArray(8, { radiusSize })
            val shape = RoundRectShape(radiusArray, null, null)
            val drawable = ShapeDrawable(shape)
            drawable.paint.color = color
            drawable
        } catch (e: IllegalArgumentException) {
            fallbackDrawable
        }
        icView.setBackgroundDrawable(cardDrawable)
        icView.setOnClickListener(ViewClickListener { view ->
            if (ClickGuard.isDoubleClick(view?.getId() ?: 0)) {
                return@ViewClickListener
            }
            SchemaHelper.openScheme(itemView.context, content.schema, "")
            V3Utils.newEvent()
                .put("sort_name", content.content)
                .submit("square_dance_sort_click")
        })
        return view
    }

    override fun bind(data: FeedItem?, position: Int) {
        if (data is DiscoveryFeedItem && data.type == DiscoveryFeedItem.ItemType.CLASSIFIED_CARDS) {
            val cardListStruct = data.classifiedCardListStruct
            bindClassifiedCards(cardListStruct)
            // Show events are sent on every bind, including binds where the equal-list check
            // skipped rebuilding the cards.
            statisticsCardShow(cardListStruct?.content)
        }
    }

    companion object
}
