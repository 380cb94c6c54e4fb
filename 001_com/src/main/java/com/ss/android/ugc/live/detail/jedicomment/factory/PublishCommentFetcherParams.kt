/*
 * Holds everything one publish needs; mediaAuthorId is used only when the response has no author.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.live.detail.comment.model.ImageData

data class PublishCommentFetcherParams(
    val mediaId: Long,
    val text: String?,
    val atUserList: List<TextExtraStruct>?,
    val scene: String,
    val actionBacktrace: String,
    val imageDataList: MutableList<ImageData>?,
    val mediaAuthorId: Long
)
