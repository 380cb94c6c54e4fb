/*
 * Row that offers to load more hot comments. A tap calls loadMoreHotComment on the view model and
 * logs a pm_hotcomment click, and reportShow logs the matching show event. isFromMoment chooses
 * the event_page value and, when true, a different background color. While the view model's
 * hot-comment loading flag is true, the label is hidden and a progress bar is shown in its place.
 */
package com.ss.android.ugc.live.detail.comment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.ac.utils.isTrue
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel
import com.ss.android.ugc.live.detail.guide.DetailCommentItem

class HotCommentViewHolder(
    parent: ViewGroup,
    val commentViewModel: CommentViewModel,
    val isFromMoment: Boolean
) :
    BaseViewHolder2<DetailCommentItem>(
        LayoutInflater.from(parent.context).inflate(R.layout.ie5, parent, false)) {

    init {
        // Bolds the label once at construction rather than on every bind.
        itemView.findViewById<TextView>(R.id.gnp)?.paint?.isFakeBoldText = true
    }

    fun reportShow() {
        V3Utils.newEvent()
            .put("event_type", "show")
            .put("event_page", if (isFromMoment) "cell_detail" else "video_detail")
            .submit("pm_hotcomment")
    }

    override fun bind(item: DetailCommentItem?, position: Int) {
        // Only the moment variant sets a color, so otherwise the layout's own background stays.
        if (isFromMoment) {
            itemView.findViewById<RelativeLayout>(R.id.fft).setBackgroundColor(ResourceUtils.getColor(R.color.ajk))
        }
        itemView.setOnClickListener(ViewClickListener{
            commentViewModel.loadMoreHotComment()
            V3Utils.newEvent().put("event_type", "click").put("event_page", if (isFromMoment) "cell_detail" else "video_detail").submit("pm_hotcomment")
        })
        // Swap the label for a progress bar while hot comments are loading
        commentViewModel.getHotCommentLoading().observeForever {
            if (it.isTrue()) {
                itemView.findViewById<TextView>(R.id.gnp)?.visibility = View.GONE
                itemView.findViewById<ProgressBar>(R.id.fnc)?.visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.gnp)?.visibility = View.VISIBLE
                itemView.findViewById<ProgressBar>(R.id.fnc)?.visibility = View.GONE
            }
        }
    }

}
