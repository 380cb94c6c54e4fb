/*
 * Shows a string item as a section title row.
 */
package com.ss.android.chat.session.holder

import android.view.View
import android.widget.TextView
import com.ss.android.chat.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2

class TitleHolder(view: View) : BaseViewHolder2<String>(view) {
    override fun bind(data: String?, position: Int) {
        // The TextView is looked up on every bind, and null data shows empty text.
        itemView.findViewById<TextView>(R.id.title).text = data
    }
}
