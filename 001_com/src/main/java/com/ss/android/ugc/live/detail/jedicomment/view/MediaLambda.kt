/*
 * Selector returning the commentable media held in the comment list state, for callers that need
 * only that field.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState

internal object MediaLambda : Function1<CommentListState, ICommentable> {

    override fun invoke(state: CommentListState): ICommentable {
        return state.media
    }
}
