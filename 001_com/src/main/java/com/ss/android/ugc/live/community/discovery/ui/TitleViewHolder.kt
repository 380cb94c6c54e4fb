/*
 * Shows a plain string as a section title in the discovery list by setting it on the title text
 * view on each bind.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2

class TitleViewHolder(itemView: View) : BaseViewHolder2<String>(itemView) {
    private val titleView = itemView.findViewById<TextView>(R.id.fa8)

    override fun bind(data: String, position: Int) {
        titleView.text = data
    }
}
