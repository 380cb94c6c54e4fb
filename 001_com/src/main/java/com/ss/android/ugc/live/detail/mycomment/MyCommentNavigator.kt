/*
 * Opens the detail screen for a media item the user commented on, choosing between two launchers.
 * The shorter overloads fill in defaults and delegate to the full one: first -1 for both comment
 * ids, then my_comment for both source and enter-from.
 */
package com.ss.android.ugc.live.detail.mycomment

import android.content.Context

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.moment.listener.MomentDetailLauncher

object MyCommentNavigator {
    fun goToDetail(detailActivityJumper: DetailIntentFactory, context: Context, media: Media?) {
        goToDetail(detailActivityJumper, context, media, -1, -1)
    }

    fun goToDetail(detailActivityJumper: DetailIntentFactory, context: Context, media: Media?, commentId: Long, replyToCommentId: Long) {
        goToDetail(detailActivityJumper, context, media, commentId, replyToCommentId, "my_comment", "my_comment")
    }

    fun goToDetail(detailActivityJumper: DetailIntentFactory,
                   context: Context,
                   media: Media?,
                   commentId: Long,
                   replyToCommentId: Long,
                   source: String, enterFrom: String) {
        // A null media does nothing. An invalid one only shows a toast, whose text depends on
        // whether the media is a circle.
        if (media != null) {
            if (!media.isValid) {
                IESUIUtils.displayToast(context, if (media.isCircle) R.string.j3l else R.string.luz)
            } else if (media.mediaType == 4 && media.circle == null) {
                detailActivityJumper
                        .withStore(context, media, source, enterFrom)
                        .v1Source("my_comment")
                        .commentId(commentId)
                        .replyToCommentId(replyToCommentId)
                        .replyCurrentComment(false)
                        .jump()
            } else {
                MomentDetailLauncher
                        .with(context, media.id, media.author.id, media.mediaType, source, enterFrom)
                        .setV1Source("my_comment")
                        .setCommentId(commentId)
                        .setReplyToCommentId(replyToCommentId)
                        .replyCurrentComment(false)
                        .setIsShowHash(1)
                        .jump()
            }
        }
    }
}
