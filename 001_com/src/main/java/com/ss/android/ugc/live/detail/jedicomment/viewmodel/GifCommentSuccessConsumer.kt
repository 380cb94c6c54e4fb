/*
 * Finishes a GIF comment once GifPathMapper has turned the selected GIFs into local file paths and
 * the result reaches the main thread. It publishes a draft with those paths, then reports the
 * reply through the analytics service with the state captured when send was clicked.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.live.detail.comment.model.CommentDraft
import io.reactivex.functions.Consumer

internal class GifCommentSuccessConsumer(
    private val outer: SendCommentClickState,
    private val text: String,
    private val commentable: ICommentable,
    private val state: CommentListState,
    private val comment: ItemComment?
) : Consumer<ArrayList<String>> {

    override fun accept(imagePath: ArrayList<String>) {
        ALogWrapper.d("JediComment", "sendCommentClick_withstate_sendcomment_2")
        // The text is captured at click time, but commentEditTextExtraStruct is read now, when the
        // paths arrive; the trailing true differs from the picture branch of
        // SendCommentClickState, which passes false.
        outer.viewModel.publishComment(
            CommentDraft(
                text,
                outer.viewModel.commentEditTextExtraStruct,
                commentable.isLocal,
                imagePath,
                true
            )
        )
        // Reports only whether any path was produced, plus 0L, instead of the getCommentMocType
        // result and count used by the other branches.
        outer.viewModel.commentActionMocService.mocReplyForItem(
            commentable,
            state.lastPanel,
            comment,
            state.recorder,
            !imagePath.isEmpty(),
            0L
        )
    }
}
