/*
 * Bundles the inputs for posting a reply. The comment and reply ids, text, at-user entries,
 * images, scene and action backtrace feed the API call. originId and the two ItemComment fields
 * travel with the request.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.live.detail.comment.model.ImageData

data class ReplyReplayCommentParams(
    val commentId: Long,
    val replyId: Long?,
    val text: String?,
    val atUsers: List<TextExtraStruct>?,
    val scene: String,
    val actionBacktrace: String,
    val imageDataList: List<ImageData>?,
    val originId: Long?,
    val readyToReplayComment: ItemComment,
    val originComment: ItemComment?
){
}
