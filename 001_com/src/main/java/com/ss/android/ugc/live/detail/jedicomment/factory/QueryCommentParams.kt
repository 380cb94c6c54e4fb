/*
 * Holds one comment-page request. initial marks the first page, where CommentQueryModel adds the
 * header, ad and hot rows.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.ss.android.ugc.core.model.media.ItemComment

data class QueryCommentParams(
    val itemId: Long,
    val offset: Int,
    val count: Int,
    val curId: Long?,
    val reqFrom: String,
    val convertAd: ItemComment?,
    val initial: Boolean
)
