/*
 * One mapped page of hot comments; count holds the next offset to request.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.ss.android.ugc.live.detail.guide.DetailCommentItem

data class HotCommentResponse(val detailCommentItems: List<DetailCommentItem>, val count: Int, val hasMore: Boolean)
