/*
 * Receives row clicks and reply or append-comment requests by position; appending a comment does
 * nothing unless overridden.
 */
package com.ss.android.ugc.flame.rank.notify

import com.ss.android.ugc.flameapi.pojo.FlameRankStruct

interface RankItemListener {
    fun onViewHolderClickEvent(position: Int)

    fun triggerAuthorReply(uid: String, rankData: FlameRankStruct, position: Int)

    fun triggerUserAppendComment(toUid: String, rankData: FlameRankStruct?, position: Int){}
}
