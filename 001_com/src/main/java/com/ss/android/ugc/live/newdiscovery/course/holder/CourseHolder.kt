/*
 * Shows one course video row: bind fills the cover, title and play-count line from a Media, hooks
 * a click that opens the detail page, and reports a show event. The optional bundle supplies the
 * event_page used by both the jump and the event, and lastTime throttles show events for this
 * holder.
 */
package com.ss.android.ugc.live.newdiscovery.course.holder

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.tools.utils.ClickGuard

class CourseHolder(itemView: View, val detailActivityJumper: DetailIntentFactory, var bundle: Bundle?) : BaseViewHolder2<Media>(itemView) {

    /**
     * Starts at 0, so the first show on a holder always reports.
     */
    var lastTime: Long = 0

    val icon: HSImageView = itemView.findViewById(R.id.el2)
    val title: TextView = itemView.findViewById(R.id.ful)
    val description: TextView = itemView.findViewById(R.id.b1n)
    val joinTv: TextView = itemView.findViewById(R.id.b1o)


    override fun bind(data: Media?, position: Int) {
        // A null item leaves the views as they were last bound.
        data?.run {
            FrescoImages.bindImage(icon, videoCoverImage, 150, 150)
            title.text = text
            // A missing itemStats counts as 0 plays.
            description.text = String.format(ResourceUtils.getString(R.string.cck), DisplayCountUtils.getDisplayCount(itemStats?.playCount ?: 0L))
            itemView.onClick {
                // Clicks on the same view id within 1000 ms of the previous one are dropped, so a
                // quick double tap opens the detail page once.
                if (!ClickGuard.isDoubleClick(it.id, 1000)) {
                    detailActivityJumper.withStore(itemView.context, this, bundle?.getString("event_page"), bundle?.getString("event_page")).jump()
                }
            }
            mocItemShow()
        }
    }

    fun mocItemShow() {
        if ((System.currentTimeMillis() - lastTime) > 300) {//确保300ms内没有重复计算
            V3Utils.newEvent()
                    .putEventPage(bundle?.getString("event_page"))
                    .submit("square_dance_video_show")
            lastTime = System.currentTimeMillis()
        }
    }

    companion object
}
