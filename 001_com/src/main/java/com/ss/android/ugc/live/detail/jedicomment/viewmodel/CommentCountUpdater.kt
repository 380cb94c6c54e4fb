/*
 * Looks up a comment count for the state's media and writes it through CommentCountReducer only if
 * it is positive, so a zero never overwrites a prior count. It then calls enterPage when
 * userVisibleHint is true. Nothing happens for a null commentable.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import android.content.Context
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.ad.SSAd
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.live.detail.comment.storage.CommentDao

class CommentCountUpdater(private val viewModel: JediCommentViewModel, private val commentable: ICommentable?) : (CommentListState) -> Unit {
    override fun invoke(state: CommentListState) {
        commentable?.let {
            val media = state.media
            // A Media uses its item stats or 0, an SSAd asks the local comment store by its id,
            // and anything else gives 0.
            var commentCount: Int = when (media) {
                is Media -> media.itemStats?.commentCount ?: 0
                is SSAd -> CommentDao.getInstance(GraphProvider.combinationGraph().application() as Context?)
                        .getCommentCount(media.id)
                else -> 0
            }
            if (commentCount > 0) {
                viewModel.setState(CommentCountReducer(commentCount))
            }
            if (state.userVisibleHint == true) {
                viewModel.enterPage()
            }
        }
    }
}
