/*
 * Target ids and action code for a like request; replyId may be null.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

data class LikeCommentParams(val commentId: Long, val action: Int, val replyId: Long?)
