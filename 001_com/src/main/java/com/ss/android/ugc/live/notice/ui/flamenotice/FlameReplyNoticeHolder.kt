/*
 * Shows a flame notice that carries a reply, adding the first reply's text to the reply view after
 * the parent binding. super.bind already applies emoji images from the same comment models. This
 * class then writes the reply text and runs the emoji step again on the updated views.
 */
package com.ss.android.ugc.live.notice.ui.flamenotice

import android.text.TextUtils
import android.view.View
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.flame.span.EmojiHelper
import com.ss.android.ugc.live.notice.model.NotificationItem

open class FlameReplyNoticeHolder(view: View) : FlameNoticeItemHolder(view) {


    override fun bind(item: NotificationItem?, position: Int) {
        super.bind(item, position)
        val replyComment = item?.content?.comment?.replyComments?.get(0)
        // A missing or empty reply text leaves the reply view's visibility and text as earlier
        // binding left them.
        if (replyComment != null && !TextUtils.isEmpty(replyComment.text)) {
            val replyView = itemView.findViewById<MentionTextView>(R.id.reply_text)
            replyView.visibility = View.VISIBLE
            // This overwrites whatever the parent bind put in the reply view, including the image
            // placeholder.
            replyView.text = ResourceUtils.getString(R.string.flame_reply_format,
                    replyComment.text)
        }

        item?.content?.comment?.let {
            val commentModel = it.imageModel
            val replyComments = it.replyComments
            val replyModel = replyComments?.get(0)?.imageModel
            EmojiHelper.setCommentOrRelyEmoji(commentModel, itemView.findViewById(R.id.comment_text))
            if (replyModel != null) {
                val replyView = itemView.findViewById<MentionTextView>(R.id.reply_text)
                // The placeholder applies only when no reply text was written above, meaning the
                // reply is an image only.
                if (TextUtils.isEmpty(replyView.text)) {
                    replyView.text = ResourceUtils.getString(R.string.flame_reply_image)
                }
                EmojiHelper.setCommentOrRelyEmoji(replyModel, replyView)
            }
        }
    }
}
