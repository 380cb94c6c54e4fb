/*
 * Shows a text-only notice row: the base class binds the toast, time and count, then this subclass
 * sets the title at ek7 to string cse.
 */
package com.ss.android.ugc.live.notice.ui.vcdnotice

import android.view.View
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.notice.model.NotificationItem

class TextNoticeViewHolder(itemView:View) : VcdBaseViewHolder(itemView) {

    override fun bind(item: NotificationItem?) {
        // The base bind must run first so the stored item and toast are current before the title
        // is set.
        super.bind(item)

        val titleView = itemView.findViewById<AutoRTLTextView>(R.id.ek7)
        titleView.text = ResourceUtils.getString(R.string.cse)
    }
}
