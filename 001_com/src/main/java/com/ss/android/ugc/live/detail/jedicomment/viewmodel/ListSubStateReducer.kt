/*
 * Two-argument reducer that folds an updated list state of comment items into CommentListState by
 * replacing listSubState and leaving the other fields unchanged.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.bytedance.jedi.arch.ext.list.ListState
import com.bytedance.jedi.arch.ext.list.Payload
import com.ss.android.ugc.live.detail.guide.DetailCommentItem

object ListSubStateReducer : (CommentListState, ListState<DetailCommentItem, Payload>) -> CommentListState {
    override fun invoke(state: CommentListState, listState: ListState<DetailCommentItem, Payload>): CommentListState {
        return state.copy(
                listSubState = listState
        )
    }
}
