/*
 * Binds a description item by putting its text into the row's TextView.
 */
package com.ss.android.ugc.live.community.hotmembers.ui

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.community.hotmembers.model.HotMemberDescription
import com.ss.android.ugc.live.community.hotmembers.model.HotMemberItem

class DescriptionViewHolder(itemView: View) : BaseViewHolder2<HotMemberItem>(itemView) {
    override fun bind(data: HotMemberItem?, position: Int) {
        // Null or rank data returns early and leaves the previous text on screen.
        val item = data as? HotMemberDescription ?: return
        itemView.findViewById<TextView>(R.id.end).text = item.description
    }
}
