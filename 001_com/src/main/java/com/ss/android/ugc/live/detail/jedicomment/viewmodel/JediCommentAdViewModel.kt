/*
 * Keeps comment ad state, starting from CommentAdViewModelState defaults. On start it derives the
 * ad fields from the detailCommentItem already in state. deleteAd asks CommentRepository to remove
 * the current ad comment by its id.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.bytedance.jedi.arch.JediViewModel
import com.ss.android.ugc.live.detail.guide.DetailCommentItem
import com.ss.android.ugc.live.detail.jedicomment.repo.CommentRepository
import javax.inject.Inject

class JediCommentAdViewModel @Inject constructor(val repo:CommentRepository) : JediViewModel<CommentAdViewModelState>() {

    override fun defaultState()= createInitialState()

    override fun onStart() {
        super.onStart()
        // Reads the current state so that updateState receives its detailCommentItem. A null item
        // leaves the state unchanged.
        withState {
            updateState(it.detailCommentItem)
        }
    }

    fun deleteAd() {
        withState {
            val adInfo = it.adInfo

            // Without ad info there is no id to delete, so nothing is sent. The subscription is
            // disposed when the view model is cleared.
            if (adInfo != null) {
                repo.deleteAdComment(adInfo.id)
                    .subscribe()
                    .disposeOnClear()
            }
        }
    }

    protected fun createInitialState(): CommentAdViewModelState {
        return CommentAdViewModelState()
    }

    fun updateState(detailCommentItem: DetailCommentItem?) {
        val itemComment = detailCommentItem?.itemComment
        // Both the item and its comment must be non-null; otherwise the state keeps its previous
        // values.
        if (detailCommentItem != null && itemComment != null) {
            val type = detailCommentItem.type
            val adInfo = itemComment.adInfo
            // For example, an ad that allows comment conversion but has a null commentInfo gives
            // false, so the position stays 7.
            val showConvertAd = adInfo != null && adInfo.isAllowCommentConvert && adInfo.commentInfo != null
            // display position 12 for ads that convert in the comments, 7 otherwise
            val position = if(showConvertAd) 12 else 7
            // Copying the current state keeps the fields this update does not touch.
            setState {
                copy(adType = type, showConvertAd = showConvertAd, adInfo = adInfo, displayPosition = position, itemComment = itemComment)
            }
        }
    }
}
