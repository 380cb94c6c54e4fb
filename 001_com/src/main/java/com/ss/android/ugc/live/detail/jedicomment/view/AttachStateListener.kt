/*
 * Ties a comment item view's window attach and detach events to its item view model. Attaching
 * starts the comment's timing, and detaching reports reply show time.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.view.View
import com.bytedance.jedi.arch.JediViewModel
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState

class AttachStateListener(val holder: JediCommentItemViewHolder) : View.OnAttachStateChangeListener {

    override fun onViewDetachedFromWindow(v: View) {
        // Detach reads the media and recorder from the list state as they are at that moment.
        holder.withState(holder.listViewModel as JediViewModel<CommentListState>) {
            holder.itemViewModel.reportReplyShowTime(
                    it.media,
                    it.recorder)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        holder.itemViewModel.logCommentStartTime()
    }
}
