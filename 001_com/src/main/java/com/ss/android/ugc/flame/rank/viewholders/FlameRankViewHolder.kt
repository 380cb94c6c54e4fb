/*
 * Binds one FlameRankStruct summary row. The row is hidden when there are no senders and no
 * support banner. Otherwise the title is built from the people-sent and total flame counts, the
 * media flame count is optionally appended, and a clickable banner image is loaded.
 */
package com.ss.android.ugc.flame.rank.viewholders

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.flame.util.SchemeOpener
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct

class FlameRankViewHolder(itemView: View) : BaseViewHolder2<FlameRankStruct>(itemView) {

    companion object {
        /**
         * Banner images are resized to 120 by 20 dp, converted to pixels once when the companion
         * loads.
         */
        val PIC_WIDTH: Int = ResourceUtils.dp2Px(120f)
        val PIC_HEIGHT: Int = ResourceUtils.dp2Px(20f)
    }

    override fun bind(data: FlameRankStruct?, position: Int) {
        // A null data counts as zero senders with no banner, so the row is hidden.
        if ((data?.totoalPeopleSendCount ?: 0) == 0L && (data?.totoalPeopleSendCount
                ?: 0) == 0L && data?.flameSupportBanner == null) {
            gone(itemView)
        } else {
            // the media flame count line is only left out when the count is known to be zero
            var isBottomTitleHide = data?.mediaFlameCount == 0L

            // Counts are formatted by DisplayCountUtils before being placed into the jbd string;
            // null counts show as 0.
            var title = ResourceUtils.getString(R.string.jbd,
                DisplayCountUtils.getDisplayCount(data?.totoalPeopleSendCount ?: 0),
                DisplayCountUtils.getDisplayCount(data?.totalFlameCount ?: 0))

            if (!isBottomTitleHide) {

                title += ResourceUtils.getString(R.string.cbp)

                title += ResourceUtils.getString(R.string.cem,
                    DisplayCountUtils.getDisplayCount(data?.mediaFlameCount ?: 0))
            }

            itemView.findViewById<TextView>(R.id.ewy).apply { text = title }

            data?.flameSupportBanner?.let { banner ->

                banner?.apply {
                    FrescoImages.load(data?.flameSupportBanner?.imageEntry)
                        .resize(PIC_WIDTH, PIC_HEIGHT)
                        .into(itemView.findViewById(R.id.bbu))
                }

                // Tapping the banner image opens the banner's url through SchemeOpener with an
                // empty extra argument; without a banner, this bind sets no click handler.
                itemView.findViewById<HSImageView>(R.id.bbu).onClick {
                    SchemeOpener.openScheme(itemView.context, banner.url, "")
                }
            }
        }
    }
}
