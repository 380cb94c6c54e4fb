/*
 * Placeholder row whose bind does nothing, leaving the inflated view as laid out.
 */
package com.ss.android.ugc.live.detail.comment.adapter

import android.view.View
import com.ss.android.ugc.core.viewholder.BaseViewHolder2

class EmptyViewHolder(viewItem: View) : BaseViewHolder2<String>(viewItem) {

    override fun bind(data: String?, position: Int) {
    }
}
