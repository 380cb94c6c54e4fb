/*
 * Binds a section-title row. onBind hands the item to bindItem, which looks up the title TextView
 * and sets its text from the item type. For types 1003 and 1004 it also sets a background. Counts
 * come from the item's num field.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.view.View
import android.widget.TextView
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.detail.guide.DetailCommentItem

class JediCommentTitleViewHolder(view: View) : JediSimpleViewHolder<DetailCommentItem>(view) {
    override fun onBind(item: DetailCommentItem) {
        bindItem(item)
    }

    protected fun bindItem(item: DetailCommentItem) {
        // The view is looked up again on each bind rather than cached.
        val v = itemView.findViewById<TextView>(R.id.h1d)
        when (item.type) {
            // Appends the count in parentheses, so num 12 gives the string followed by "  (12)".
            1001 -> v.text = ResourceUtils.getString(R.string.k12) + "  (" + item.num + ")"
            1002 -> v.setText(R.string.ji8)
            1003 -> {
                run {
                    // num is passed as the format argument of the string resource.
                    v.text = String.format(ResourceUtils.getString(R.string.j0m), item.num)
                }
                // Only types 1003 and 1004 set a background; the other types leave it unchanged.
                run { v.setBackgroundColor(itemView.resources.getColor(android.R.color.transparent)) }
            }
            1004 -> {
                v.setText(R.string.j0o)
                v.setBackgroundColor(itemView.resources.getColor(R.color.ajk))
            }
            1005 -> v.setText(R.string.jnc)
        }
    }
}
