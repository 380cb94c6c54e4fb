/*
 * Binds a header row: a ChatCollectItem shows its title in the title text view, and any other
 * value leaves the row unchanged.
 */
package com.ss.android.group.add.click

import android.view.View
import android.widget.TextView
import com.ss.android.chat.R
import com.ss.android.ugc.core.model.chat.ChatCollectItem
import com.ss.android.ugc.core.viewholder.BaseViewHolder2

class TitleViewHolder(view: View) : BaseViewHolder2<Any>(view) {
    override fun bind(data: Any?, position: Int) {
        if (data is ChatCollectItem) {
            itemView.findViewById<TextView>(R.id.title).text = data.title
        }
    }
}
