/*
 * Shows a section title string in the row's title TextView, and leaves the text unchanged when the
 * item is null.
 */
package com.ss.android.flamegroup.member.holder

import android.view.View
import android.widget.TextView
import com.ss.android.chat.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2

class TitleHolder(view: View) : BaseViewHolder2<String>(view) {
    override fun bind(item: String?, position: Int) {
        if (item is String) {
            itemView.findViewById<TextView>(R.id.title).text = item
        }
    }
}
