/*
 * Reacts to the comment list state after a flame success. When mediaShowHotCommentTask is 1, it
 * shows a dialog whose single button completes the hot comment task with true. Any other value
 * shows a toast instead. Both use the item view's context.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.bytedance.ies.uikit.dialog.AlertDialog
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState

class JediCommentItemViewHolderOnCreate261(private val holder: JediCommentItemViewHolder) : Function1<CommentListState,
        Unit> {

    override fun invoke(listState: CommentListState) {
        // Only the exact value 1 opens the dialog. A value of 0, 2 or anything else falls through
        // to the toast.
        if (listState.mediaShowHotCommentTask == 1) {
            val context = holder.itemView.context
            val alertDialog = AlertDialog.Builder(context)
                    .setTitle(R.string.kub)
                    .setMessage(R.string.chn)
                    .setPositiveButton(R.string.chm) { _, _ ->
                        holder.listViewModel.completeHotCommentTask(true)
                    }
                    .setCancelable(false)
                    .create()
            // setCancelable(false) blocks dismissal by back press, so the positive button is the
            // path that calls completeHotCommentTask.
            alertDialog.show()
        } else {
            IESUIUtils.displayToast(holder.itemView.context, R.string.j0t)
        }
    }

}
