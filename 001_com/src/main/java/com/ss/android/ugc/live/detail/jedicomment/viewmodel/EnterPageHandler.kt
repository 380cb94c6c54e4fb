/*
 * Decides what the comment list does when the page is entered, based on the current state, and
 * then copies media fields into the view model. Only the first matching case runs: first a
 * positive currentCommentId, then mediaShowComment equal to 1, then prefetching or a delayed load.
 * The view model flags hasShowMoreComment and hasShowDetailComment stop the first two cases from
 * running again while the flag stays set.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.live.setting.SettingKeys2

private class EnterPageHandler(private val viewModel: JediCommentViewModel) : (CommentListState) -> Unit {
    override fun invoke(state: CommentListState) {
        ALogWrapper.debug("Comment", "start request")
        // If the state has no media, nothing below runs, including the copy of media fields at the
        // end.
        val media = state.media ?: return
        //show Comment Item when enter from comment
        when {
            state.currentCommentId > 0 -> {
                // When both ids are positive, for example detailOriginCommentId 5 and
                // currentCommentId 9, then after 300 ms currentCommentId is reset to 0 and the
                // pair (5, 9), read from the state at that moment, is emitted as
                // showMoreCommentPage.
                if (state.detailOriginCommentId > 0) {
                    if (viewModel.hasShowMoreComment || media.author() == null) return
                    // The flag is set before the delayed post, so a second call during the delay
                    // does not schedule another emission.
                    viewModel.hasShowMoreComment = true
                    viewModel.postDelayed(300) {
                        viewModel.setState {
                            copy(currentCommentId = 0, showMoreCommentPage = Event(Pair(detailOriginCommentId, currentCommentId)))
                        }
                    }
                } else {
                    ALogWrapper.debug("Comment", "list is now visible due to enterPage called")
                    viewModel.setState { copy(listVisible = true, showDialog = Event(Pair(true, true)), commentListShown = true) }
                    viewModel.startRequest(true, "normal")
                }
            }
            state.mediaShowComment == 1 -> {//调起评论面板
                if (!viewModel.hasShowDetailComment) {
                    viewModel.hasShowDetailComment = true
                    viewModel.setState {
                        copy(
                            listVisible = true,
                            showDialog = Event(Pair(true, true)),
                            inputPanelStatus = if (showCommentInputKeyBoard) Event(EmojiPanelHelper.PanelStatus.IME_SHOW) else inputPanelStatus,
                            commentListShown = true
                        )
                    }
                    viewModel.startRequest(false, "normal")
                }
            }
            else -> {
                when {
                    // The request starts from inside the setState lambda, and the same update adds
                    // the preload animation event.
                    media.prefetchComment() || SettingKeys2.PREFETCH_COMMENT_TEST.value -> viewModel.setState {
                        viewModel.startRequest(false, "comment_preload")
                        copy(preloadAnimate = Event(Unit))
                    }
                    // If commentDelay is negative and prefetching is off, nothing starts here.
                    media.commentDelay >= 0 -> viewModel.postDelayed(media.commentDelay) {
                        viewModel.startRequest(true, "comment_delay")
                    }
                }
            }
        }//end of when
        // Only a positive media id updates the view model fields. A missing author stores author
        // id 0, and the mini-manager list is replaced rather than appended to.
        if (media.id > 0) {
            viewModel.mMediaAllowComment = media.isAllowComment
            viewModel.mMediaAuthorId = if (media.author() == null) 0 else media.author().id
            viewModel.mHashManagerId = media.managerOwnerId
            viewModel.mMiniManagers.clear()
            viewModel.mMiniManagers.addAll(media.miniManagerIdList)
        }
    }
}
