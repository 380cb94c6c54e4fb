package com.ss.android.ugc.live.detail.comment

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionEditText
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.live.ac.utils.view.toast
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3
import com.ss.android.ugc.live.detail.comment.adapter.GifListAdapter
import com.ss.android.ugc.live.detail.comment.adapter.SelectedImageAdapter
import com.ss.android.ugc.live.detail.comment.model.CommentDraft
import com.ss.android.ugc.live.detail.comment.model.ImageData
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.tools.utils.WordSplitMonitor
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper
import com.ss.android.ugc.live.widget.CommentLengthFilter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.json.JSONObject

class CommentInputBlock : ReusableViewBlock() {

    @Inject
    lateinit var commentActionMocService: CommentMocService
    lateinit var commentEdit: MentionEditText
    lateinit var commentViewModel: CommentViewModel
    lateinit var containerBigImg: LinearLayout
    @JvmField
    var isCommentSending = false
    private lateinit var mSplitUploadHelper: WordSplitMonitor
    lateinit var picContainer: ViewGroup

    private lateinit var picAdapter: SelectedImageAdapter
    private lateinit var gifAdapter: GifListAdapter

    @Inject
    lateinit var userCenter: IUserCenter
    @Inject
    lateinit var vigoUpdateHelper: VigoUpdateHelper

    @JvmField
    val recorder = CommentMocRecorder()
    @JvmField
    var lastPanel = false

    companion object

    fun sendComment() {
        // The update dialog takes priority: while it can show, nothing is validated or sent.
        if (vigoUpdateHelper.canShow("video_comment")) {
            vigoUpdateHelper.showDialog("video_comment", fragmentManager)
            return
        }
        // Taps within 2000 ms of the previous one on the same view id are dropped, so one press
        // cannot publish twice.
        if (!ClickGuard.isDoubleClick(R.id.eiq, 2000)) {
            // Without commentable data there is nothing to attach the comment to, so the send is
            // abandoned silently.
            val ichange = getData(ICommentable::class.java) ?: return

            // Panels are hidden before the login screen opens. After a successful login the whole
            // send runs again, repeating every check. A cancelled login sends nothing.
            if (!userCenter.isLogin) {
                putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE)
                val li = loginInfo
                GraphProvider.combinationGraph().provideILogin().login(activity, object : ILogin.Callback {
                    override fun onCancel() {
                    }

                    override fun onSuccess(user: IUser) {
                        sendComment()
                    }
                }, li)
                return
            }
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                toast(this@CommentInputBlock, R.string.k0t)
                return
            }
            // A null editor text counts as an empty comment.
            val commentText = if (commentEdit.text == null) "" else commentEdit.text.toString()
            // Empty text is rejected only while an attachment container is visible and nothing is
            // attached to it.
            if (commentViewModel.allowSendBigImgComment.value!! && TextUtils.isEmpty(commentText) && !bigImgAdapter.isSelected) {
                if (containerBigImg.visibility == View.VISIBLE) {
                    toast(this@CommentInputBlock, R.string.j0r)
                    return
                }
            }

            if (CommentUtils.allowSendPicComment() && TextUtils.isEmpty(commentText) && picAdapter.imageCount < 1) {
                if (picContainer.visibility == View.VISIBLE) {
                    toast(this@CommentInputBlock, R.string.j0r)
                    return
                }
            }

            if (CommentUtils.allowSendGifComment() && TextUtils.isEmpty(commentText) && gifAdapter.itemCount < 1) {
                if (picContainer.visibility == View.VISIBLE) {
                    toast(this@CommentInputBlock, R.string.j0r)
                    return
                }
            }

            // The length limit applies only outside international builds.
            if (commentText.length > CommentLengthFilter.MAX_COMMENT_LENGTH && !AppConfig2.IS_I18N) {
                toast(this@CommentInputBlock, R.string.j0z)
                return
            }

            // The ad event is recorded only after every validation has passed, so rejected sends
            // are never reported.
            recordAdCommentEvent()

            val readyToReplyComment = getData("READY_TO_REPLY_COMMENT", MutableLiveData::class.java)?.value as ItemComment?
            if (CommentUtils.allowSendBigImgComment() && containerBigImg.visibility == View.VISIBLE) {
                putData("publish_comment", CommentDraft(commentText, commentEdit.textExtraStructList, ichange.isLocal, null, false, bigImgAdapter.imageData as List<ImageData>))
                commentActionMocService.mocReplyForItem(ichange, lastPanel, readyToReplyComment, recorder, false, 0, bigImgAdapter.isSelected)
            } else if (CommentUtils.allowSendPicComment()) {
                putData("publish_comment", CommentDraft(commentText, commentEdit.textExtraStructList, ichange.isLocal, picAdapter.imageList as List<String>, false))
                commentActionMocService.mocReplyForItem(ichange, lastPanel, readyToReplyComment, recorder,
                        CommentUtils.getCommentMocType(commentText, commentEdit.textExtraStructList, picAdapter.imageList as List<String>),
                        picAdapter.imageCount)
            } else if (CommentUtils.allowSendGifComment()) {
                // The GIF list is mapped on an IO thread and the draft is published on the main
                // thread. It arrives after the send button is disabled and the sending flag is
                // set. Mapping errors are swallowed, so no draft is published in that case.
                register(Observable.just(gifAdapter.gifList)
                        .subscribeOn(Schedulers.io())
                        .map(ImageUrlsMapper)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            putData("publish_comment", CommentDraft(commentText, commentEdit.textExtraStructList, ichange.isLocal, it, true))
                            commentActionMocService.mocReplyForItem(ichange, lastPanel, readyToReplyComment, recorder, !it.isEmpty(), 0)
                        }, SilentThrowableConsumer))
            } else {
                putData("publish_comment", CommentDraft(commentText, commentEdit.textExtraStructList, ichange.isLocal))
                commentActionMocService.mocReplyForItem(ichange, lastPanel, readyToReplyComment, recorder,
                        CommentUtils.getCommentMocType(commentText, commentEdit.textExtraStructList, null), 0)
            }
            // Sending stays disabled until some other code turns it back on.
            setCommentSendEnable(false)

            // The slow-send reminder applies only to text-only comments.
            if (gifAdapter.gifList.isEmpty() && picAdapter.imageList.isEmpty() && !bigImgAdapter.isSelected) {
                // Text-only comment: remind the user if sending is still in progress after two seconds
                commentEdit.postDelayed(object : Runnable {
                    override fun run() {
                        if (isCommentSending) {
                            toast(this@CommentInputBlock, R.string.jtt)
                        }
                    }
                }, 2000L)
            }

            mSplitUploadHelper.onPerformUploadMoniter(ContentSegmentListener(commentText))
            // The flag is set after the reminder is scheduled. The reminder reads it 2000 ms
            // later, so it sees this value unless the flag was cleared in the meantime.
            isCommentSending = true
        }
    }

    // Reports the comment click of a draw-feed ad; reporting failures are ignored
    private fun recordAdCommentEvent() {

        // Only ad position 6 is reported.
        val isAd = getInt("ad_position") == 6

        val ad = AdHelper.fromFeed(getData(FeedItem::class.java))
        // Any exception while building or sending the event drops the event without affecting the
        // comment itself.
        try {
            if (isAd && ad != null) {

                val extraObj = JSONObject()
                val readyToReplyComment = commentViewModel.readyToReplayComment.value
                if (this.commentViewModel.isReply) {

                    extraObj.put("comment_id", readyToReplyComment?.id)

                    extraObj.put("comment_pos", this.commentViewModel.commentPosition)
                    //编号分类 hot normal commodity:商品评论
                    val commentLevel = if (readyToReplyComment != null && readyToReplyComment.commentType == 3) {
                        "commodity"
                    } else if (readyToReplyComment != null && readyToReplyComment.status == 5) {
                        "hot"
                    } else {
                        "normal"
                    }
                    // A commodity comment (type 3) is labelled commodity even when its status is
                    // also 5.
                    extraObj.put("comment_level", commentLevel)
                }
                val boardLevel = this.commentViewModel.boardLevel
                extraObj.put("comment_boardlevel", boardLevel)
                extraObj.put("event_type", "click")
                extraObj.put("event_page", recorder.page)
                // On the second-level board, event_page is always "comment", overriding the
                // recorder's page.
                if ("second" == boardLevel) {
                    extraObj.put("event_page", "comment")
                }
                extraObj.put("enter_from", recorder.enterFrom)
                extraObj.put("source", recorder.source)
                extraObj.put("user_id", this.commentViewModel.mediaAuthorId)
                extraObj.put("video_id", this.commentViewModel.getmMediaId())
                extraObj.put("request_id", this.commentViewModel.requestId)
                extraObj.put("log_pb", this.commentViewModel.logPB)
                extraObj.put("_staging_flag", "1")
                // An empty board level means the comment came from the input bar rather than a
                // comment board.
                if (!TextUtils.isEmpty(boardLevel)) {
                    extraObj.put("event_module", "comment")
                    if ("first" == boardLevel) {
                        extraObj.put("action_type", if (this.commentViewModel.isReply) "others" else "comment")
                    }
                } else {
                    extraObj.put("event_module", "input")
                }
                val previous = commentViewModel.originComment.value
                // On the first-level board the reply target is the comment being replied to. On
                // the second-level board, the origin comment goes into reply_id and reply_uid, and
                // the comment being replied to goes into the "_2" fields.
                if (this.commentViewModel.isReply) {
                    if ("first" == boardLevel) {
                        extraObj.put("reply_id", readyToReplyComment?.id)
                        extraObj.put("reply_uid", readyToReplyComment?.user?.id)
                    } else if ("second" == boardLevel) {
                        extraObj.put("reply_id", previous?.id)
                        extraObj.put("reply_uid", previous?.user?.id)
                        extraObj.put("reply_id_2", readyToReplyComment?.id)
                        extraObj.put("reply_uid_2", readyToReplyComment?.user?.id)
                    }
                }
                val eventParams = ad.buildEventCommonParamsWithExtraData(6, 0, "comment_detail", extraObj)
                AdEventReporter3.onEvent(mContext, "draw_ad", "othercomment", ad.id, 0, eventParams)
            }
        } catch (e: Exception) {
        }
    }

}
