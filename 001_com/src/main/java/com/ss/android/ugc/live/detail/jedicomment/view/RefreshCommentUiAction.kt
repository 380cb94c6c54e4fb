/*
 * Chooses which comment input area the widget shows for the current media: the disallow notice,
 * the edit box, or the follow-to-comment prompt. The branches are tested in order, so a time-based
 * ban wins over author permission, which wins over the follow prompt. Each branch hides the other
 * two views and shows one, so exactly one area is visible afterwards. When state.media is null,
 * nothing is changed and the previous visibility stays.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.view.View
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import com.ss.android.ugc.live.tools.utils.UserRelationUtils

internal class RefreshCommentUiAction(val widget: CommentInputWidget) : Function1<CommentListState, Unit> {
    override fun invoke(state: CommentListState) {
        state.media?.let {
            if (CommentUtils.isDisallowWithTime()) {
                widget.editLayout?.visibility = View.GONE
                widget.followToCommentContainer?.visibility = View.GONE
                widget.disallowCommentView?.visibility = View.VISIBLE
                // The click listener is set again each time this branch runs; tapping the notice
                // shows the disallow toast in the widget's activity.
                onClick(widget.disallowCommentView) {
                    CommentUtils.showDisallowCommentToast(
                        widget.activity
                    )
                }
                widget.disallowCommentView.text = CommentUtils.getDisallowTextWithTime()
            } else if (CommentUtils.allowCommentByAuthor(it.author())) {
                widget.disallowCommentView?.visibility = View.GONE
                widget.followToCommentContainer?.visibility = View.GONE
                widget.editLayout?.visibility = View.VISIBLE
            } else if (CommentGuideHelper.showInputFollowToComment(it)) {
                widget.editLayout?.visibility = View.GONE
                widget.disallowCommentView?.visibility = View.GONE
                widget.followToCommentContainer?.visibility = View.VISIBLE
                // With a null author the follow text is not touched, so it keeps whatever it
                // showed before.
                if (it.author() != null)
                    widget.followTv.text = UserRelationUtils.getFollowTips(it.author())
            } else {
                widget.followToCommentContainer?.visibility = View.GONE
                widget.editLayout?.visibility = View.GONE
                widget.disallowCommentView?.visibility = View.VISIBLE
                // A null or empty commentPrompts leaves the visible notice blank instead of hiding
                // it.
                widget.disallowCommentView.text = if (it.commentPrompts.isNullOrEmpty()) "" else it.commentPrompts
            }
        }
    }

}
