/*
 * Shows a list item's title in a single text view and binds only items that are
 * MomentMineTitleItem.
 */
package com.ss.android.ugc.live.moment.mine.ui

import android.view.View
import android.widget.TextView

import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.moment.mine.vm.MomentMineItem
import com.ss.android.ugc.live.moment.mine.vm.MomentMineTitleItem

class MomentMineTitleViewHolder(itemView: View) : BaseViewHolder2<MomentMineItem>(itemView) {
    private val titleView: TextView = itemView.findViewById<AutoRTLTextView>(R.id.fa8)

    override fun bind(data: MomentMineItem, position: Int) {
        (data as? MomentMineTitleItem)?.let {
            titleView.text = it.title
        }
    }
}
