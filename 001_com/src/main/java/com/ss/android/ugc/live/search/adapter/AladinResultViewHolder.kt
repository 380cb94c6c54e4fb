/*
 * Renders a full-width search result card for a FeedItem whose object is an AladinDataStruct,
 * filling a cover, a label image, a title and a description from its detailInfo and logging show
 * and click events. The constructor takes the hosting activity and reads the query and source
 * strings from the vararg payloads. bind first hides every optional view, then shows only those
 * with data, so a rebound holder keeps nothing from earlier data.
 */
package com.ss.android.ugc.live.search.adapter

import android.graphics.Bitmap
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.community.analytics.ActivityContextUtil
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.search.v2.highlight.KeywordHighlighter
import com.ss.android.ugc.live.search.v2.model.search_result.AladinDataStruct

class AladinResultViewHolder(itemView: View, vararg payloads: Any) : BaseViewHolder2<FeedItem>(itemView) {
    lateinit var activity: FragmentActivity
    lateinit var searchQuery: String
    lateinit var source: String

    init {
        // The activity is used later by the click listener to open the card's URL.
        activity = ActivityContextUtil.getActivity(itemView.context)
        // Payloads at index 2 and 3 are read as strings; a missing or non-String entry becomes an
        // empty string.
        searchQuery = payloads.getOrNull(2) as? String ?: ""
        source = payloads.getOrNull(3) as? String ?: ""
    }

    /**
     * Always true, so every Aladin card asks for the full row span.
     */
    override fun fullSpan(): Boolean {
        return true
    }

    override fun bind(data: FeedItem?, position: Int) {
        // Items whose object is not an AladinDataStruct leave the views as they are.
        if (data == null || data.`object` !is AladinDataStruct) {
            return
        }
        val cell = data.`object` as AladinDataStruct
        // A card with no detailInfo returns here, so the four resets below run only when
        // detailInfo is present.
        if (cell.detailInfo == null) return
            itemView.findViewById<TextView>(com.ss.android.ugc.live.R.id.title).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.des_tv).visibility = View.GONE
            itemView.findViewById<HSImageView>(R.id.cover).visibility = View.GONE
            itemView.findViewById<HSImageView>(R.id.label_iv).visibility = View.GONE
        // The cover is made visible on every bind that gets this far, even when the cover value is
        // null.
        FrescoImages.bindImage(itemView.findViewById<HSImageView>(R.id.cover).apply { visibility=View.VISIBLE }, cell.detailInfo?.cover)

        itemView.findViewById<HSImageView>(R.id.label_iv).visibility = View.VISIBLE
        // The label view is shown before loading starts, and only the success callback sizes it
        // and sets the bitmap. A null bitmap or a failure leaves the label as it was.
        FrescoImages.loadBitmapSynchronized(cell.detailInfo?.label,
                                            0,
                                            0,
                                            true,
                                            object : ImageLoadUtils.ImageBitmapCallback {
                                                override fun onSuccess(bitmap: Bitmap?) {
                                                    if (bitmap != null) {
                                                        val bitmapWidth = bitmap.width
                                                        val bitmapHeight = bitmap.height

                                                        // Label is 16dp high, width keeps the bitmap's aspect ratio
                                                        val labelIv =
                                                                itemView.findViewById<HSImageView>(R.id.label_iv)
                                                        val lp = labelIv.layoutParams
                                                        lp.height = ResourceUtils.dp2Px(16f)
                                                        // The width keeps the bitmap's aspect ratio; the
                                                        // product is taken before the integer division.
                                                        // Example: 16dp at 3x density gives 48px, and a
                                                        // 120x40 bitmap gives a width of 48*120/40 = 144px.
                                                        lp.width = lp.height * bitmapWidth / bitmapHeight

                                                        itemView.findViewById<HSImageView>(R.id.label_iv)
                                                                .layoutParams = lp
                                                        itemView.findViewById<HSImageView>(R.id.label_iv)
                                                                .setImageBitmap(bitmap)
                                                    }
                                                }

                                                override fun onFailed(entity: Exception) {
                                                }
                                            })

        // The click event is submitted before the URL check, so a tap is logged even when no URL
        // opens.
        itemView.setOnClickListener(ViewClickListener {
            V3Utils.newEvent()
                    .put("event_page", "search_result")
                    .submit("pm_alading_click")
            if(!TextUtils.isEmpty(cell.detailInfo?.url))
                SchemaHelper.openScheme(activity,cell.detailInfo?.url,"")
        })


        // The title is shown only when non-empty, with the words from hightlist colored by
        // KeywordHighlighter; the description below follows the same rule.
        if (!TextUtils.isEmpty(cell.detailInfo?.title)) {
            itemView.findViewById<TextView>(com.ss.android.ugc.live.R.id.title).visibility = View.VISIBLE
            KeywordHighlighter.setKeyWordsColorHighlight(cell.detailInfo?.title, cell.detailInfo?.hightlist,itemView.findViewById<TextView>(com.ss.android.ugc.live.R.id.title));
        }
        if (!TextUtils.isEmpty(cell.detailInfo?.des)) {
            itemView.findViewById<TextView>(R.id.des_tv).visibility = View.VISIBLE
            KeywordHighlighter.setKeyWordsColorHighlight(cell.detailInfo?.des,cell.detailInfo?.hightlist,itemView.findViewById<TextView>(R.id.des_tv))
        }

        // The show event fires on every successful bind, so rebinding the same item logs it again.
        V3Utils.newEvent()
                .put("event_page", "search_result")
                .submit("pm_alading_show")

    }

    companion object
}
