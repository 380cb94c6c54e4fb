/*
 * Shows a DetailCommentItem as a single text row. The item's type code picks the string resource
 * for the h1d TextView, and codes 1001 and 1003 also put the item's num into the text. Outside the
 * second page, a second view is hidden.
 */
package com.ss.android.ugc.live.detail.comment.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.Xml2Code
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.detail.guide.DetailCommentItem

class CommentTypeViewHolder(parent: ViewGroup, val isSecondPage: Boolean) :
    BaseViewHolder2<DetailCommentItem>(Xml2Code.getDetailView(parent.context, null, R.layout.hjq, parent, false)) {
    /**
     * A null item leaves the row as it was. A type code outside 1001–1005 sets no text.
     */
    override fun bind(it: DetailCommentItem?, pos: Int) {
        it?.let {
            when (it.type) {
                // Label, then two spaces, then num in parentheses; for example, num 12 gives the
                // label followed by "  (12)".
                1001 -> itemView.findViewById<TextView>(R.id.h1d)
                    .text = ResourceUtils.getString(R.string.k12) + "" + "  (" + it.num + ")"
                1002 -> itemView.findViewById<TextView>(R.id.h1d)
                    .setText(R.string.ji8)
                1003 -> itemView.findViewById<TextView>(R.id.h1d)
                    .text = String.format(ResourceUtils.getString(R.string.j0m), it.num)
                1004 -> {
                    itemView.findViewById<TextView>(R.id.h1d).setText(R.string.j0o)
                    // Only type 1004 sets a background color in this method.
                    itemView.findViewById<TextView>(R.id.h1d).setBackgroundColor(itemView.resources.getColor(R.color.ajk))
                }
                1005 -> itemView.findViewById<TextView>(R.id.h1d).setText(R.string.jnc)
            }
            // When isSecondPage is true, the fpe view's visibility is not touched here.
            if (!isSecondPage) {
                itemView.findViewById<View>(R.id.fpe)?.visibility = View.GONE
            }
        }
    }
}
