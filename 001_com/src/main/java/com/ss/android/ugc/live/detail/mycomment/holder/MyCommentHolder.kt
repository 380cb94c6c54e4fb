/*
 * Binds one entry of the user's own comment list into a recycled row and wires its taps. bind
 * fills the author head, nickname, time, cover, comment text with mention spans, GIF or picture
 * attachments, the replied-to comment and the counters, then installs listeners that open a
 * profile, open the detail screen or ask to delete. commentInfo keeps the most recently bound
 * data, and deleteComment and goToProfile read it later, so they act on whatever row content was
 * bound last. The comment viewmodel is fetched from the hosting activity only on the first
 * confirmed delete, so it is the activity-scoped instance shared with other users of that
 * activity.
 */
package com.ss.android.ugc.live.detail.mycomment.holder

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Animatable
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.facebook.drawee.controller.BaseControllerListener
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.at.MentionMovementMethod
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.LiveHeadView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.detail.comment.CommentPicContainer
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel
import com.ss.android.ugc.live.detail.mycomment.MyCommentInfo
import com.ss.android.ugc.live.detail.mycomment.MyCommentNavigator
import com.ss.android.ugc.live.notice.util.NoticeTextUtils
import com.ss.android.ugc.live.notice.util.NoticeViewUtils
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.tools.utils.ClickGuard
import dagger.Lazy
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

open class MyCommentHolder(itemView: View) : BaseViewHolder2<MyCommentInfo>(itemView) {

    /**
     * Fixed height in pixels for the GIF preview; loadGifCover derives the width from it.
     */
    private val coverSize = ResourceUtils.dp2Px(88f)

    /**
     * Replaced at the start of every bind; while still null, goToProfile falls back to user id 0
     * and an empty encrypted id.
     */
    var commentInfo: MyCommentInfo? = null

    @Inject
    lateinit var detailActivityJumper: DetailIntentFactory

    @Inject
    lateinit var viewModelFactory: Lazy<ViewModelProvider.Factory>

    /**
     * Not injected; deleteComment checks isInitialized and creates it on first use.
     */
    lateinit var commentViewModel: CommentViewModel

    /**
     * Nothing is deleted until the positive button is pressed; the negative button only dismisses.
     */
    fun deleteComment() {
        AlertDialog.Builder(itemView.context)
                .setTitle(R.string.j5b)
                .setTitle(R.string.kub)
                .setMessage(R.string.j5c)
                .setPositiveButton(R.string.is6, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // Connectivity is checked at confirmation time, not when the dialog opens;
                        // offline shows a toast and returns without touching the viewmodel.
                        if (!NetworkUtils.isNetworkAvailable(itemView.context)) {
                            IESUIUtils.displayToast(itemView.context, R.string.k0t)
                            return
                        }
                        if (!::commentViewModel.isInitialized) {
                            // The cast throws ClassCastException if the activity found for this
                            // view is not a FragmentActivity.
                            this@MyCommentHolder.commentViewModel = ViewModelProviders.of(ActivityUtils.getActivity(itemView) as FragmentActivity,
                                    viewModelFactory.get()).get(CommentViewModel::class.java)
                        }

                        // The shared viewmodel keeps originCommentId between calls, so it is set
                        // every time: the reply target id when it is positive, otherwise null,
                        // e.g. a top-level comment with replyToCommentId 0 clears a value left by
                        // an earlier delete.
                        commentViewModel.originCommentId = if (commentInfo?.comment?.replyToCommentId != null && commentInfo?.comment?.replyToCommentId!! > 0)  commentInfo?.comment?.replyToCommentId else null
                        commentViewModel.deleteComment(commentInfo?.comment)
                    }

                })
                .setNegativeButton(R.string.is2) { dialog, _ -> dialog?.dismiss() }
                .create()
                .show()
    }

    /**
     * Missing comment or user data yields user id 0 and an empty encrypted id, with source
     * "my_comment".
     */
    fun goToProfile() {
        visitProfile(itemView.context, commentInfo?.comment?.user?.id ?: 0, "my_comment", commentInfo?.comment?.user?.encryptedId ?: "")
    }

    /**
     * Prefers the video cover thumbnail, then the first picture's thumbnail of a pic-text item,
     * else hides the view; e.g. no video model and an empty singlePicModelList gives GONE.
     */
    open fun bindCover(view: HSImageView, commentInfo: MyCommentInfo?) {
        if (commentInfo?.item?.videoModel?.coverThumbModel != null) {
            FrescoImages.bindImage(view, commentInfo?.item?.videoModel?.coverThumbModel)
            view.visibility = View.VISIBLE
        } else if (commentInfo?.item?.picTextModel != null && commentInfo?.item?.picTextModel?.singlePicModelList != null && commentInfo?.item?.picTextModel?.singlePicModelList?.isNotEmpty() == true) {
            ImageLoadUtils.loadImage(view as ImageView,
                    commentInfo?.item?.picTextModel?.singlePicModelList?.get(0)?.thumbImage)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Every listener below captures this call's data and comment, so a recycled row gets fresh
     * listeners each time it is bound.
     */
    override fun bind(data: MyCommentInfo?, i: Int) {
        this.commentInfo = data
        val user = data?.comment?.user
        val comment = data?.comment

        // 用户信息
        NoticeViewUtils.bindHead(itemView.findViewById(R.id.f4q), user)
        // Only a known user with liveRoomId 0 disables the live effect; a null user falls into the
        // else branch and shows the red animation.
        if (user != null && user?.liveRoomId == 0L) {
            itemView.findViewById<LiveHeadView>(R.id.f4q).disableAllLiveEffect()
        } else {
            itemView.findViewById<LiveHeadView>(R.id.f4q).showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false)
        }
        // A missing count becomes 0; any positive count adds a suffix both to the nickname and to
        // the comment text below.
        val flashCount = data?.comment?.commentFlashCount ?: 0
        val hasFlash = flashCount > 0
        val nickName = if (hasFlash) {
            (user?.nickName ?: "") + " " + ResourceUtils.getString(R.string.cys)
        } else {
            user?.nickName ?: ""
        }
        itemView.findViewById<TextView>(R.id.fus)
                .text = nickName

        // createTime is scaled by 1000, so it is treated as seconds and passed on as milliseconds;
        // a missing time becomes 0.
        itemView.findViewById<TextView>(R.id.gnk)
                .text = TimeFormatUtils2.getTimeDescription(itemView.context, (data?.comment?.createTime ?: 0) * 1000)

        // Shared by head and nickname; ClickGuard is keyed by view id with a window of 1000, so a
        // second tap on the same id inside the window is dropped.
        val onClickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickGuard.isDoubleClick(v?.id ?: 0, 1000)) {
                    return
                }
                goToProfile()
            }
        }

        itemView.findViewById<LiveHeadView>(R.id.f4q).setOnClickListener(onClickListener)
        itemView.findViewById<TextView>(R.id.fus).setOnClickListener(onClickListener)

        val cover = itemView.findViewById<HSImageView>(R.id.el2)
        bindCover(cover, data)

        itemView.findViewById<MentionTextView>(R.id.ei7).movementMethod = MentionMovementMethod.getInstance()
        // TextUtils.concat returns a CharSequence that keeps any spans from the appended
        // flash-count text.
        itemView.findViewById<MentionTextView>(R.id.ei7).text = if (hasFlash) {
            TextUtils.concat(if (comment?.text != null) comment.text else "", NoticeTextUtils.appendFlashCount(comment))
        } else {
            comment?.text?: ""
        }

        // Mention taps open the mentioned user's profile with no encrypted id.
        itemView.findViewById<MentionTextView>(R.id.ei7).setOnSpanClickListener { view, textExtraStruct ->
            visitProfile(itemView.context, textExtraStruct.userId, "my_comment")
        }

        val gifCover = itemView.findViewById<HSImageView>(R.id.f0h)
        // Hidden first so a recycled row that showed a GIF before does not keep it when this
        // comment has none.
        gifCover?.visibility = View.GONE
        if (CommentUtils.isGifComment(comment)) {
            // The !! and index 0 rely on isGifComment having accepted a comment with at least one
            // image.
            val imageModel = comment!!.imageModel[0].realImage
            loadGifCover(itemView.findViewById(R.id.f0h), imageModel)
        } else {
            itemView.findViewById<CommentPicContainer>(R.id.g06)
                    .bindImages(comment?.imageModel)
        }

        // Mentions are recoloured and shifted only when the list is non-empty; offsetTextExtras
        // marks each struct, so rebinding the same comment does not shift it twice.
        if (comment?.atUserList?.isNotEmpty() == true) {
            itemView.findViewById<MentionTextView>(R.id.ei7)
                    .setSpanColor(ResourceUtils.getColor(R.color.ad_))
            offsetTextExtras(comment.atUserList, 0)
            itemView.findViewById<MentionTextView>(R.id.ei7).setTextExtraList(comment?.atUserList)
        }
        // Decided from the final text, so a comment with neither text nor flash suffix collapses
        // the text view.
        itemView.findViewById<MentionTextView>(R.id.ei7).visibility = if (TextUtils.isEmpty(itemView.findViewById<MentionTextView>(R.id.ei7).text)) View.GONE else View.VISIBLE

        var originComment = getOriginComment(comment)
        // The replied-to block shows only when the first reply entry exists and has text, images
        // or media.
        if (originComment != null && isCommentValid(originComment)) {
            itemView.findViewById<LinearLayout>(R.id.fxu)?.visibility = View.VISIBLE
            setOrginCommentText(itemView.findViewById(R.id.fxw), originComment)
        } else {
            itemView.findViewById<LinearLayout>(R.id.fxu)?.visibility = View.GONE
        }

        // Status 5 selects a distinct drawable; every other status, and a null comment, gets the
        // plain colour.
        itemView.setBackgroundDrawable(ResourceUtils.getDrawable(if (comment?.status == 5) R.drawable.c45 else R.color.b9j))

        val commentCount = comment?.replyCount ?: 0
        val likeCount = comment?.diggCount ?: 0


        itemView.findViewById<AutoRTLTextView>(R.id.eil).text = commentCount.toString()
        itemView.findViewById<AutoRTLTextView>(R.id.eil)?.setOnClickListener(ViewClickListener {
            if (ClickGuard.isDoubleClick(it?.id ?: 0, 1000)) {
                return@ViewClickListener
            }
            // Blocked with a toast only when this comment is a reply and its origin has status 0;
            // with no origin entry the status is null and navigation goes ahead. Missing ids are
            // sent as -1.
            if (comment?.replyToCommentId != null && comment?.replyToCommentId!! > 0 && getOriginComment(comment)?.status == 0) {
                IESUIUtils.displayToast(itemView.context, R.string.kbj)
                return@ViewClickListener
            }
            MyCommentNavigator.goToDetail(detailActivityJumper, itemView.context, data?.item, comment?.id ?: -1, comment?.replyToCommentId ?: -1)
            // The event is submitted only after navigation, and never on the blocked paths.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "")
                    .submit("pm_my_comment_reply_click")
        })

        itemView.findViewById<HSImageView>(R.id.el2)?.setOnClickListener(ViewClickListener { view ->
            if (ClickGuard.isDoubleClick(view?.id ?: 0, 1000)) {
                return@ViewClickListener
            }
            // Passing -1 for both ids opens the item without targeting a comment.
            MyCommentNavigator.goToDetail(detailActivityJumper, itemView.context, data?.item, -1, -1)
        })

        itemView.findViewById<AutoRTLTextView>(R.id.fhe).text = likeCount.toString()
        itemView.findViewById<AutoRTLTextView>(R.id.fhe)?.setOnClickListener(ViewClickListener { view ->
            if (ClickGuard.isDoubleClick(view?.id ?: 0, 1000)) {
                return@ViewClickListener
            }
            // Tapping the like count does not like anything; it only shows a toast and logs an
            // event.
            IESUIUtils.displayToast(itemView.context, R.string.k1e)
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "")
                    .submit("pm_my_comment_like_click")
        })

        itemView?.setOnClickListener(ViewClickListener {view ->
            if (ClickGuard.isDoubleClick(view?.id ?: 0, 1000)) {
                return@ViewClickListener
            }
            // The unauthorized-item check runs before the same origin-status check the reply
            // counter uses.
            if (data?.item?.isUnauthroized == true) {
                IESUIUtils.displayToast(itemView.context, R.string.css)
                return@ViewClickListener
            }
            if (comment?.replyToCommentId != null && comment?.replyToCommentId!! > 0 && getOriginComment(comment)?.status == 0) {
                IESUIUtils.displayToast(itemView.context, R.string.kbj)
                return@ViewClickListener
            }
            MyCommentNavigator.goToDetail(detailActivityJumper, itemView.context, data?.item, comment?.id ?: -1, comment?.replyToCommentId ?: -1)
        })

        itemView.findViewById<AutoRTLTextView>(R.id.emv)?.setOnClickListener(ViewClickListener {
            if (ClickGuard.isDoubleClick(it?.id ?: 0, 1000)) {
                return@ViewClickListener
            }
            deleteComment()
        })
    }

    /**
     * Integer math multiplies before dividing, e.g. coverSize 264 with a 400x200 image gives width
     * 528; an image height of 0 throws ArithmeticException.
     */
    private fun loadGifCover(view: HSImageView?, imageModel: ImageModel) {
        view?.run {
            setVisibility(View.VISIBLE)
            layoutParams.height = coverSize
            layoutParams.width = coverSize * imageModel.width / imageModel.height
            // Captured by the listener below: onSubmit sets the start and onFinalImageSet or
            // onFailure sets the end, and their difference is reported as the load duration.
            var loadBeginTime = 0L
            var loadEndTime = 0L
            FrescoImages.bindGifImageWithListener(view, imageModel, object : BaseControllerListener<Any>() {
                override fun onSubmit(id: String?, callerContext: Any?) {
                    super.onSubmit(id, callerContext)
                    loadBeginTime = System.currentTimeMillis()
                }

                override fun onFinalImageSet(id: String?, imageInfo: Any?, anim: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, anim)
                    loadEndTime = System.currentTimeMillis()
                    var jsonSuccess: JSONObject? = JSONObject()
                    try {
                        jsonSuccess!!.put("gif_download_time", loadEndTime - loadBeginTime)
                    } catch (e: JSONException) {
                        // If building the payload fails, the monitor call still runs with a null
                        // payload.
                        jsonSuccess = null
                    }

                    MonitorManager.monitorStatusAndDuration("my_gif_comment", 0, jsonSuccess, null)

                }

                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                    loadEndTime = System.currentTimeMillis()
                    var jsonFail: JSONObject? = JSONObject()
                    var jsonSuccess: JSONObject? = JSONObject()
                    try {
                        jsonFail!!.put("gif_download_time", loadEndTime - loadBeginTime)
                        // On failure the first object carries the duration and the second carries
                        // the throwable's message, and both are sent with status -1.
                        jsonSuccess!!.put("gif_download_failed_cause", throwable?.message)
                    } catch (e: JSONException) {
                        jsonFail = null
                        jsonSuccess = null
                    }

                    MonitorManager.monitorStatusAndDuration("my_gif_comment", -1, jsonFail, jsonSuccess)
                }
            })
        }
    }

    /**
     * The three trailing profile arguments are always empty strings; callers without an encrypted
     * id get the empty default.
     */
    fun visitProfile(context: Context, userId: Long, source: String, encryptedId: String = "") {
        UserProfileActivity.startActivity(context, userId, encryptedId, source, "", "", "")
    }

    /**
     * Returns the first replyComments entry, or null for a null comment or a null or empty list.
     */
    fun getOriginComment(comment: ItemComment?): ItemComment? {
        return if (comment?.replyComments != null && comment?.replyComments?.isNotEmpty() == true) {
            comment?.replyComments?.get(0)
        } else {
            null
        }
    }

    /**
     * True when any of text, images or media is non-empty; a null comment gives false.
     */
    fun isCommentValid(comment: ItemComment?): Boolean {
        return comment?.text?.isNotEmpty() == true || comment?.imageModel?.isNotEmpty() == true || comment?.mediaStructs?.isNotEmpty() == true
    }

    // Shifts each mention range by the offset, at most once per struct
    private fun offsetTextExtras(textExtras: List<TextExtraStruct>?, offset : Int) {
        if (textExtras == null || textExtras.isEmpty()) {
            return
        }
        for (textExtraStruct : TextExtraStruct in textExtras) {
            if (!textExtraStruct.isAddPosition()) {
                textExtraStruct.start = textExtraStruct.start + offset
                // The end also gains one, e.g. start 3 and end 7 with offset 0 become 3 and 8 on
                // the first call and stay there afterwards.
                textExtraStruct.end = textExtraStruct.end + offset + 1
                textExtraStruct.setAddPosition(true)
            }
        }
    }

    fun setOrginCommentText(originCommentTv: MentionTextView, originComment: ItemComment?) {
        if (originComment != null) {
            // Status 0 shows a fixed string in one colour instead of the origin's content.
            if (originComment?.status == 0) {
                originCommentTv.setText(ResourceUtils.getString(R.string.j0p))
                originCommentTv.setTextColor(ResourceUtils.getColor(R.color.ahp))
            } else {
                // Without a nickname only the formatted text is shown; otherwise it is prefixed
                // with "nickname: ".
                if (TextUtils.isEmpty(originComment?.user?.nickName)) {
                    originCommentTv.setText(originComment?.originTextFormat);
                } else {
                    originCommentTv.setText(originComment?.user?.nickName + ": " +
                            originComment?.originTextFormat)
                }
                originCommentTv.setTextColor(ResourceUtils.getColor(R.color.ahr))
            }
        }

    }

    companion object

}
