/*
 * Ids sent with a comment delete; replyId may be null.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

data class DeleteCommentParams(val id: Long, val originId: Long, val replyId: Long?)
