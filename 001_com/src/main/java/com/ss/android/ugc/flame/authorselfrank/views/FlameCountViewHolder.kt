/*
 * Binds the flame totals row: after the parent bind sets up the sort-order control, it either
 * hides the row or fills one text view with a formatted line. The line holds the people and flame
 * counts, plus the media count when that count is nonzero.
 */
package com.ss.android.ugc.flame.authorselfrank.views

import android.view.View
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.flame.rank.notify.NotifyRefreshRank
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct

/**
 * 视频里面包含的一些数值信息(总火力，总人数，media是视频的火力值)
 */
class FlameCountViewHolder(view: View, notifyRefreshRank: NotifyRefreshRank?) : FlameRankViewHolder(view, notifyRefreshRank) {
    override fun bind(data: FlameRankStruct?, position: Int) {
        super.bind(data, position)
        // The row is hidden only when the people send count is zero or null and there is no
        // support banner.
        if ((data?.totoalPeopleSendCount ?: 0L) == 0L && (data?.totoalPeopleSendCount ?: 0L) == 0L
            && data?.flameSupportBanner == null) {
            itemView.gone()
        } else {
            // Both counts are passed through DisplayCountUtils before formatting, and a null count
            // becomes 0.
            var flameInfoText = ResourceUtils.getString(R.string.jbd,
                DisplayCountUtils.getDisplayCount(data?.totoalPeopleSendCount ?: 0L),
                DisplayCountUtils.getDisplayCount(data?.totalFlameCount ?: 0L))

            // The two extra strings are added only for a nonzero media count, so a zero media
            // count leaves just the totals text.
            if (data == null || data.mediaFlameCount != 0L) {
                flameInfoText += ResourceUtils.getString(R.string.cbp)
                flameInfoText += ResourceUtils.getString(R.string.cem, DisplayCountUtils.getDisplayCount(data?.mediaFlameCount
                    ?: 0L))
            }

            itemView.findViewById<TextView>(R.id.ewy).text = flameInfoText
        }
    }
}
