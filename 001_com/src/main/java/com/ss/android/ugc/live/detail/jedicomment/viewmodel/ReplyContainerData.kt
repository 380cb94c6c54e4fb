/*
 * Describes a reply container: its type, an optional list of reply comments, a background value, a
 * reply id and a count.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.model.media.ItemComment

data class ReplyContainerData(
        val replyType: ReplyType,
        val replyList: List<ItemComment>?,
        val containerBg: Int,
        val replyId: Long,
        val count: Int)
