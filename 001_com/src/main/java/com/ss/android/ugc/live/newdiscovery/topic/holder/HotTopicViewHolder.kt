/*
 * Binds one TopicStruct into a hot topic row: its image, title, optional tag label and formatted
 * useful count. It also reports show and click events tagged with the event_page string from the
 * bundle given at construction. Each bind replaces the click listener with one that opens the
 * topic's scheme and logs a click. It then calls mocItemShow, which uses lastTime to throttle show
 * events for this holder instance.
 */
package com.ss.android.ugc.live.newdiscovery.topic.holder

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.newdiscovery.subpage.data.TopicStruct
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.tools.utils.ClickGuard

class HotTopicViewHolder(itemView: View, bundle: Bundle?) : BaseViewHolder2<TopicStruct>(itemView) {

    val icon = itemView.findViewById<View>(R.id.el2) as HSImageView
    val titleTv = itemView.findViewById<View>(com.ss.android.ugc.live.R.id.title) as TextView
    val info = itemView.findViewById<View>(R.id.auo) as TextView
    val description = itemView.findViewById<View>(R.id.enc) as TextView
    val labelTv: TextView = itemView.findViewById<View>(R.id.axd) as TextView
    var bundle: Bundle? = null
    var lastTime: Long = 0


    /**
     * Initializers run in declaration order, so this block must come after the bundle property's
     * null initializer. Placed above it, the constructor value would be overwritten with null.
     */
    init {
        this.bundle = bundle
    }

    // Reports the show event at most once per 300 ms
    fun mocItemShow() {
        // lastTime starts at 0, so the first call always reports. With binds at 1000 ms and 1200
        // ms, the second is skipped (200 is not > 300) and a bind at 1301 ms reports. A gap of
        // exactly 300 ms is skipped.
        if (System.currentTimeMillis() - lastTime > 300) {
            V3Utils.newEvent().putEventPage(bundle?.getString("event_page"))
                    .submit("baike_subject_show")
            lastTime = System.currentTimeMillis()
        }
    }

    override fun bind(data: TopicStruct?, position: Int) {
        // Null data leaves the views and click listener from the previous bind in place and logs
        // no show event.
        data?.let {
            FrescoImages.bindImage(icon, data.image, 150, 150)
            titleTv.text = data.title
            // The tag text is still assigned when the label is hidden.
            labelTv.visibility = if (TextUtils.isEmpty(data.tag)) View.GONE else View.VISIBLE
            labelTv.text = data.tag
            info.text = String.format(ResourceUtils.getString(R.string.d6s),
                    DisplayCountUtils.getDisplayCount(data.usefulValue ?: 0L))
            itemView.onClick {
                // Clicks that ClickGuard flags as repeats for this view's id (1000 argument)
                // neither navigate nor log.
                if (!ClickGuard.isDoubleClick(it.id, 1000)) {
                    SchemaHelper.openScheme(itemView.context, data.scheme, "")
                    V3Utils.newEvent().putEventPage(bundle?.getString("event_page"))
                            .submit("baike_subject_click")
                }
            }

            mocItemShow()
        }
    }

    companion object
}
