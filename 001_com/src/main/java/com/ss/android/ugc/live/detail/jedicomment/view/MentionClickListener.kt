/*
 * Opens the profile of a user mentioned in a comment when that mention span is tapped. It passes
 * the mention's user id and encrypted id, together with the item state's source and comment author
 * id, to visitProfile.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.view.View
import com.bytedance.jedi.arch.JediViewModel
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState

internal class MentionClickListener(private val holder: JediCommentItemViewHolder) : MentionTextView.OnSpanClickListener {

    override fun onClick(v: View?, struct: TextExtraStruct?) {
        holder.withState(holder.itemViewModel as JediViewModel<CommentItemViewModelState>) {
            // The struct must be non-null, because the !! throws on null.
            holder.visitProfile(
                    holder.itemView.context,
                    struct!!.userId,
                    struct.encryptUserId,
                    it.source,
                    it.commentUserId)
        }
    }
}
