/*
 * View holder that shows a list item's title in its tv_title view.
 */
package com.ss.android.ugc.live.moment.mine.ui

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.moment.mine.vm.CircleFooterItem
import com.ss.android.ugc.live.moment.mine.vm.MomentMineItem

class MineTitleViewHolder(itemView: View) : BaseViewHolder2<MomentMineItem>(itemView) {

    private val titleView = itemView.findViewById<TextView>(R.id.tv_title)

    override fun bind(data: MomentMineItem, position: Int) {
        (data as? CircleFooterItem)?.let {
            titleView.text = it.title
        }
    }

}
