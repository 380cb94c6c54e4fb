package com.ss.android.ugc.live.moment.mine.ui

import android.support.v7.widget.RecyclerView
import android.view.View
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

class MomentMineEmptyViewHolder(itemView: View, type: Int) : RecyclerView.ViewHolder(itemView) {
    init {
        // Type 1 shows its own empty message. Every other type falls back to the default text.
        if (type == 1) {
            itemView.findViewById<AutoRTLTextView>(R.id.es4).text = ResourceUtils.getString(R.string.cps)
        } else {
            itemView.findViewById<AutoRTLTextView>(R.id.es4).text = ResourceUtils.getString(R.string.juo)
        }
    }
}
