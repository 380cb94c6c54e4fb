/*
 * Row shown for an empty comment list. Its data is ignored, and every bind submits an
 * empty_comment_show event.
 */
package com.ss.android.ugc.live.detail.comment.adapter

import android.view.View
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2

class EmptyCommentViewHolder(viewItem: View) : BaseViewHolder2<String>(viewItem) {
    private val rootView: View = viewItem

    override fun bind(data: String?, position: Int) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "comment").submit("empty_comment_show")
    }
}
