/*
 * Binds a ranking item's fan count into a pluralized text label.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import android.view.View
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.flash.base.model.FlashRankInfo

class FlashFansViewHolder(itemView: View) : BaseViewHolder2<FlashRankInfo>(itemView) {
    override fun bind(item: FlashRankInfo?, i: Int) {
        // The plural quantity is fansCount as an Int, falling back to 1 when the item or its count
        // is null.
        itemView.findViewById<AutoRTLTextView>(R.id.f5n).text = ResourceUtils.getQuantityString(R.plurals.c79, item?.fansCount?.toInt() ?: 1, item?.fansCount)
    }

}
