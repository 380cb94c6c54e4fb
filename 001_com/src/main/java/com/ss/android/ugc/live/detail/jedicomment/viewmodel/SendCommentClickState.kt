/*
 * Handles a tap on send by running guards in order (login, network, empty picture comment, empty
 * GIF comment, length) and stopping at the first that fails with its own state. When all pass and
 * media is present, it publishes one of three kinds of draft: picture, GIF or plain text. The
 * picture kind wins when both picture and GIF sending are allowed. GIF drafts are published
 * asynchronously, while the send button, delayed tip, done state and sending flag are updated at
 * once for every kind.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import android.text.TextUtils
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.live.detail.comment.model.CommentDraft
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.widget.CommentLengthFilter
import com.ss.android.ugc.core.config.AppConfig2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class SendCommentClickState(val viewModel: JediCommentViewModel) :
    (CommentListState) -> Unit {

    override fun invoke(state: CommentListState) {
        ALogWrapper.d("JediComment", "sendCommentClick_withstate_invoke")

        if (!viewModel.userCenter.isLogin) {
            // user hasn't logged in
            ALogWrapper.d("JediComment", "sendCommentClick_withstate_unlogin")
            // The panel is hidden before the unlogin state is set, so the login prompt is not
            // covered by the keyboard or emoji panel.
            viewModel.changeInputPanelStatus(EmojiPanelHelper.PanelStatus.ALL_HIDE)
            viewModel.setState(SendCommentUnloginState(this))
            return
        }

        if (!NetworkUtils.isNetworkAvailable(ResUtil.getContext())) {
            // check the network status first
            ALogWrapper.d("JediComment", "sendCommentClick_withstate_neterror")
            viewModel.setState(SendCommentNetErrorState)
            return
        }
        // A null edit text counts as empty, so the checks below never see null.
        val text = viewModel.commentEditText ?: ""
        // Runs only when picture comments are allowed; text plus any image, or an image alone,
        // passes.
        if (CommentUtils.allowSendPicComment() && TextUtils.isEmpty(text) && viewModel.imageList.size < 1) {
            // no text and no image attached
            ALogWrapper.d("JediComment", "sendCommentClick_withstate_hcommentempty")
            viewModel.setState(SendCommentTextEmptyState)
            return
        }

        // When both picture and GIF are allowed, both empty checks apply, so empty text needs an
        // image and a GIF.
        if (CommentUtils.allowSendGifComment() && TextUtils.isEmpty(text) && viewModel.gifList.size < 1) {
            // no text and no gif attached
            ALogWrapper.d("JediComment", "sendCommentClick_withstate_vcommentempty")
            viewModel.setState(SendCommentGifEmptyState)
            return
        }

        // Length is counted in UTF-16 chars, and the limit is skipped entirely in i18n builds.
        if (text.length > CommentLengthFilter.MAX_COMMENT_LENGTH && !AppConfig2.IS_I18N) {
            // comment is too long
            ALogWrapper.d("JediComment", "sendCommentClick_withstate_maxlimit")
            viewModel.setState(SendCommentTooLongState)
            return
        }

        val commentable = state.media

        // A null media skips all publishing and the trailing state updates, and no error state is
        // set.
        commentable?.let { media ->
            val comment = viewModel.readyToReplayComment
            if (CommentUtils.allowSendPicComment()) {
                ALogWrapper.d("JediComment", "sendCommentClick_withstate_sendcomment_1")
                viewModel.publishComment(
                    CommentDraft(
                        text,
                        viewModel.commentEditTextExtraStruct,
                        media.isLocal,
                        viewModel.imageList,
                        false
                    )
                )
                viewModel.commentActionMocService.mocReplyForItem(
                    media,
                    state.lastPanel,
                    comment,
                    state.recorder,
                    CommentUtils.getCommentMocType(
                        text,
                        viewModel.commentEditTextExtraStruct,
                        viewModel.imageList
                    ),
                    viewModel.imageList.size
                )
            } else if (CommentUtils.allowSendGifComment()) {
                // Observable.just takes the gifList reference now; mapping reads files off the
                // main thread and publishing happens later in GifCommentSuccessConsumer, so the
                // lines after this block run first.
                viewModel.disposeOnClear(
                    Observable.just(viewModel.gifList)
                        .subscribeOn(Schedulers.io())
                        .map(GifPathMapper)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            GifCommentSuccessConsumer(this, text, media, state, comment),
                            GifCommentErrorConsumer
                        )
                )
            } else {
                ALogWrapper.d("JediComment", "sendCommentClick_withstate_sendcomment_3")
                viewModel.publishComment(
                    CommentDraft(
                        text,
                        viewModel.commentEditTextExtraStruct,
                        media.isLocal
                    )
                )
                viewModel.commentActionMocService.mocReplyForItem(
                    media,
                    state.lastPanel,
                    comment,
                    state.recorder,
                    CommentUtils.getCommentMocType(
                        text,
                        viewModel.commentEditTextExtraStruct,
                        null
                    ),
                    0
                )
            }

            // Disables send right away, for async GIF sends too, so repeated taps cannot start a
            // second publish.
            viewModel.setCommentSendEnable(false)
            // The delayed tip is scheduled only for sends with no images and no GIFs.
            if (viewModel.gifList.isEmpty() && viewModel.imageList.isEmpty()) {
                viewModel.postDelayed(2000, action = PublishingTipsAction(this))
            }
            viewModel.setState(SendCommentDoneState)
            // Set after scheduling, but the 2000 ms delay means the tip check still sees true.
            viewModel.isCommentSending = true
        }
    }
}
