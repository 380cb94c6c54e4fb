/*
 * Query for a page of hot comments; currentCommentid may be null.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

data class HotCommentParams(val itemId: Long, val currentCommentid: Long?, val reqFrom: String, val offset: Int)
