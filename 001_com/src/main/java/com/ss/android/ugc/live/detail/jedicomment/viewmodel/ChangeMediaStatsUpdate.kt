/*
 * Copies the state with commentCount taken from the given MediaItemStats; its other stats fields
 * are not read.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.model.media.MediaItemStats

class ChangeMediaStatsUpdate(private val stats: MediaItemStats) : Function1<CommentListState, CommentListState> {
    override fun invoke(state: CommentListState) = state.copy(commentCount = stats.commentCount)
}
