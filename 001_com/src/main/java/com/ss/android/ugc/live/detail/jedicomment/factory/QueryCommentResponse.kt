/*
 * Holds the result of a comment query. The DetailCommentItem list and its Extra are required. The
 * top and origin comments and the three counts default to null when the response does not set
 * them.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.live.detail.guide.DetailCommentItem

data class QueryCommentResponse(
    val list: List<DetailCommentItem>,
    val extra: Extra,
    val topComment: ItemComment? = null,
    val originComment: ItemComment? = null,
    val hotCommentItemCount: Int? = null,
    val commentItemCount: Int? = null,
    val replyCount: Int? = null
) {
}
