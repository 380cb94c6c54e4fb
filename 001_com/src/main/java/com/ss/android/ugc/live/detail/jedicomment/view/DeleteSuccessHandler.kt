/*
 * After a delete succeeds, shows a toast from a string resource, then calls deleteCommentSuccess
 * and updateConvertAd, in that order, on the list view model. The result value itself is ignored.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R

object DeleteSuccessHandler : (JediCommentItemViewHolder, Any) -> Unit {
    override fun invoke(holder: JediCommentItemViewHolder, it: Any) {
        IESUIUtils.displayToast(holder.itemView.context, R.string.j5d)
        holder.listViewModel.deleteCommentSuccess()
        holder.listViewModel.updateConvertAd()
    }
}
