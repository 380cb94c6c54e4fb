/*
 * Binds one comment of the list to a row view. On each full bind, the row drops its previous
 * per-comment view model store, creates a fresh JediCommentItemViewModel and subscribes the row's
 * views to slices of that model's state. List-wide actions such as opening more comments, replying
 * and visiting a profile go through the JediCommentViewModel obtained from the host. Click and
 * attach listeners are set once in init and reach the current comment through itemViewModel, which
 * throws until a comment is bound. Helper methods redraw the like state, reply lines and the image
 * or GIF area from the values those subscriptions deliver.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelStore
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.core.account.AccountVerifier
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.jedi.BaseViewHolder
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.media.CommentCommodityLink
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.PicTextModel
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.LiveHeadView
import com.ss.android.ugc.live.detail.comment.CommentPicContainer
import com.ss.android.ugc.live.detail.guide.DetailCommentItem
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.JediCommentItemViewModel
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.JediCommentViewModel
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.ReplyType
import com.ss.android.ugc.live.flame.usergrade.icon.UserGradeIcon
import javax.inject.Inject

/**
 * One comment row of the jedi comment list. Each bound comment gets its own
 * [JediCommentItemViewModel], whose state drives the row's views; list-wide data (the commented
 * media, the event recorder) comes from the shared [JediCommentViewModel] of the hosting screen.
 */
class JediCommentItemViewHolder(view: View) : BaseViewHolder<DetailCommentItem, JediCommentItemViewHolder>(view) {

    /**
     * Injected services; because they are lateinit, reading one before injection throws.
     */
    @Inject
    lateinit var userCenter: IUserCenter

    @Inject
    lateinit var safeVerifyCodeService: AccountVerifier

    /**
     * These view fields are filled by the view binding created in init. They must be set before
     * init attaches listeners to commentContentText and picContainer.
     */
    lateinit var avatar: LiveHeadView
    lateinit var userNameText: TextView
    lateinit var userLine: LinearLayout
    lateinit var identiView: TextView
    lateinit var commentContentText: MentionTextView
    lateinit var commentTime: TextView
    lateinit var diggView: TextView
    lateinit var thumbUpAnim: LottieAnimationView
    lateinit var thumbUpContainer: LinearLayout
    lateinit var commentReply: View
    lateinit var authorDigLayout: LinearLayout
    lateinit var mAuthorDigDes: TextView
    lateinit var divider: View
    lateinit var mReplyContainer: LinearLayout
    lateinit var mOriginCommentLy: LinearLayout
    lateinit var mOriginComment: MentionTextView
    lateinit var mOriginReport: TextView
    lateinit var mOriginDelete: AutoRTLTextView
    lateinit var picContainer: CommentPicContainer
    lateinit var gifContainer: ViewGroup
    lateinit var gifView: HSImageView

    // avatar edge in pixels
    val size: Int = ResourceUtils.dp2Px(32F)

    /**
     * Fixed GIF height in pixels; bindGif derives the width from it so the image keeps its aspect
     * ratio.
     */
    private val gifHeight: Int = ResourceUtils.dp2Px(120F)

    /**
     * Created on first use with the row's context.
     */
    val gradeIconShowOperator: UserGradeIcon by lazy { UserGradeIcon(itemView.context) }

    /**
     * Resolved through the host on first access, then cached for the lifetime of this row.
     */
    val listViewModel: JediCommentViewModel by lazy {
        HostViewModelLambda(this, JediCommentViewModel::class, JediCommentViewModel::class).invoke() as JediCommentViewModel
    }

    /**
     * Per-comment store. bindComment clears it and replaces it with a new one, so each bound
     * comment gets its own view model.
     */
    private var itemStore = ViewModelStore()
    private var currentItemViewModel: JediCommentItemViewModel? = null

    /**
     * Throws IllegalStateException before the first bind. The click handlers go through it,
     * whereas itemComment() below returns null in that case.
     */
    val itemViewModel: JediCommentItemViewModel
        get() = currentItemViewModel ?: throw IllegalStateException("no comment is bound")

    /**
     * The binding must run first, because the following lines read commentContentText and
     * picContainer.
     */
    init {
        JediCommentItemViewHolder_ViewBinding(this, view)
        // A tap on the row and a tap on the comment text both end in itemClick on the bound item
        // view model.
        itemView.setOnClickListener(JediCommentItemFirstClickHandler(this))
        commentContentText.setOnClickListener(JediCommentItemSecondClickHandler(this))
        commentContentText.setOnSpanClickListener(MentionClickListener(this))
        picContainer.setClickListener(PicClickListener(this))
        itemView.addOnAttachStateChangeListener(AttachStateListener(this))
    }

    /**
     * Only a full bind, one with no payloads, rebuilds the item view model and its subscriptions.
     * Partial updates with payloads leave the current binding in place.
     */
    override fun onItemUpdated(payloads: List<Any>) {
        if (payloads.isEmpty()) bindComment(item)
    }

    private fun bindComment(item: DetailCommentItem) {
        // Clearing the old store releases the previous comment's view model before a new store is
        // made, so a recycled row does not keep the old model attached.
        itemStore.clear()
        itemStore = ViewModelStore()
        val model = ViewModelProvider(itemStore, viewModelFactory).get(JediCommentItemViewModel::class.java)
        currentItemViewModel = model
        // The new model is initialized before any of the subscriptions below are attached.
        model.initialize(ItemViewModelLambda(this))
        val holder = this
        selectSubscribe(model, JediCommentItemViewHolderOnCreate2) {
            @Suppress("UNCHECKED_CAST")
            BackgroundStyleUpdater(holder, it as Pair<Int, Int>?)
        }
        model.selectSubscribe(AvatarProperty, JediCommentItemViewHolderOnCreate11) { image, margin ->
            JediCommentItemViewHolderOnCreate12(holder, image, margin)
        }
        model.selectSubscribe(JediCommentItemViewHolderOnCreate13, JediCommentItemViewHolderOnCreate14) { name, nameSize ->
            JediCommentItemViewHolderOnCreate15(holder, name, nameSize)
        }
        selectSubscribe(model, JediCommentItemViewHolderOnCreate16) { JediCommentItemViewHolderOnCreate17(holder, it) }
        selectSubscribe(model, JediCommentItemViewHolderOnCreate18) { JediCommentItemViewHolderOnCreate19(holder, it) }
        selectSubscribe(model, JediCommentItemViewHolderOnCreate20) { JediCommentItemViewHolderOnCreate21(holder, it) }
        selectSubscribe(model, JediCommentItemViewHolderOnCreate25) { if (it != null) JediCommentItemViewHolderOnCreate26(holder, it) }
        // The content text is rebuilt whenever the text, its size, the mentioned users or the
        // commodity links change. A comment with no itemComment passes 0 as the item id.
        model.selectSubscribe(CommentItemViewModelState::textContent, contentSizeProperty, atUserListProperty, commodityLinkListProperty) { content, textSize, atUsers, links ->
            bindCommentContent(content, textSize, item.itemComment?.itemId ?: 0L, atUsers, links)
        }
        selectSubscribe(model, CommentItemViewModelState::userMark) { UserMarkBinder(holder, it) }
        selectSubscribe(model, commentBottomInfoProperty) { CommentTimeBinder(holder, it) }
        // The reply block reads source from the model's state at the moment each change arrives,
        // not at bind time.
        selectSubscribe(model, replyContainerDataProperty) { AddReplyCommentsHandler(holder, it, model.state.source) }
        selectSubscribe(model, imageOrGifDataProperty) { bindImageOrGifData(it) }
        selectSubscribe(model, itemClickDataProperty) { handleItemClick(it) }
        // A mutable int shared by the next two subscriptions. The detailCommentItem subscription
        // writes the comment type into it, and the same holder is handed to
        // showCommentUserLevelIcon, so the type is passed between them without going through
        // state.
        val commentType = kotlin.jvm.internal.Ref.IntRef()
        selectSubscribe(model, detailCommentItemProperty) { updateCommentType(commentType, it) }
        selectSubscribe(model, itemCommentProperty) { showCommentUserLevelIcon(it, commentType) }
    }

    fun onUserInfoClick() {
        // Returns silently when no comment is bound.
        val comment = itemComment() ?: return
        withState(itemViewModel) {
            // A missing encrypted id is passed on as an empty string.
            visitProfile(itemView.context, comment.user.id, comment.user.encryptedId ?: "", it.source, it.commentUserId)
        }
    }

    fun onCommentDiggClick() {
        withState(itemViewModel, LikeCommentLambda(this, false))
    }

    fun onClickReply() {
        replyComment()
    }

    fun clickMoreComment() {
        val comment = itemComment() ?: return
        // Opening more comments is handled by the list view model and keyed by this comment's id;
        // nothing happens when no comment is bound.
        listViewModel.clickMoreComment(comment.id)
    }

    fun onCickDelete() {
        // Deletion goes through the per-comment view model, not the list view model.
        itemViewModel.deleteComment()
    }

    fun replyComment() {
        // May pass null when no comment is bound; the list view model receives whatever
        // itemComment() returns.
        listViewModel.readyReplyCommentClick(itemComment())
    }

    fun showOptionsDialog(itemComment: ItemComment?) {
        // A null comment is ignored; otherwise it takes the same path as replyComment.
        itemComment ?: return
        listViewModel.readyReplyCommentClick(itemComment)
    }

    fun visitProfile(context: Context, userId: Long, encryptId: String, source: String, commentId: Long) {
        withState(listViewModel, visitProfileAction(context, userId, encryptId, source, commentId))
    }

    fun updateThumbUpState(userLike: Boolean, likeCount: Int, isInit: Boolean) {
        // The count text stays empty for zero or negative counts.
        diggView.text = if (likeCount > 0) likeCount.toString() else ""
        diggView.isSelected = userLike
        // The animation plays only for a like outside the initial bind. Otherwise the animation is
        // cancelled and pinned to its last frame for liked or its first frame for not liked, so a
        // freshly bound row shows the right icon without animating.
        if (userLike && !isInit) {
            thumbUpAnim.playAnimation()
        } else {
            thumbUpAnim.cancelAnimation()
            thumbUpAnim.progress = if (userLike) 1F else 0F
        }
    }

    fun addReplyComments(replyType: ReplyType, replyList: List<ItemComment>?, containerBg: Int, replyId: Long,
                         count: Int, source: String, eventPage: String, media: Any?) {
        // Old reply lines are removed first, so a recycled row never shows another comment's
        // replies.
        mReplyContainer.removeAllViews()
        if (replyList.isNullOrEmpty()) {
            mReplyContainer.visibility = View.GONE
            return
        }
        mReplyContainer.visibility = View.VISIBLE
        // A background of 0 leaves the container's current background.
        if (containerBg != 0) mReplyContainer.setBackgroundResource(containerBg)
        for (reply in replyList) {
            val line = TextView(itemView.context)
            // Each line reads "nick: text", or just the text when the user or nickname is null.
            line.text = reply.user?.nickName?.let { "$it: ${reply.text}" } ?: reply.text
            mReplyContainer.addView(line)
        }
        // When more replies exist than were delivered, a counter line shows how many are left,
        // e.g. a count of 5 with 2 delivered replies adds "+3".
        if (count > replyList.size) {
            val more = TextView(itemView.context)
            more.text = "+${count - replyList.size}"
            mReplyContainer.addView(more)
        }
    }

    fun getCommodityContent(itemId: Long, content: String, commodityLinkList: List<CommentCommodityLink>?): CharSequence = content

    /**
     * Shifts every non-null span by the offset in place, e.g. an offset of 3 turns 0..4 into 3..7.
     * An offset of 0 returns at once.
     */
    fun setPosition(textExtraList: List<TextExtraStruct?>?, offset: Int) {
        if (offset == 0) return
        textExtraList?.forEach {
            it ?: return@forEach
            it.start = it.start + offset
            it.end = it.end + offset
        }
    }

    /**
     * Pictures and the GIF share one area, so showing pictures hides the GIF container.
     */
    fun bindImage(imageList: List<PicTextModel.SinglePicModel>?) {
        gifContainer.visibility = View.GONE
        picContainer.visibility = View.VISIBLE
        picContainer.bindImages(imageList)
    }

    fun bindGif(realImage: ImageModel?) {
        picContainer.visibility = View.GONE
        // A missing image or a non-positive height hides the GIF, and the height check also keeps
        // the width division below from dividing by zero.
        if (realImage == null || realImage.height <= 0) {
            gifContainer.visibility = View.GONE
            return
        }
        gifContainer.visibility = View.VISIBLE
        gifView.layoutParams.height = gifHeight
        // The width keeps the aspect ratio at the fixed height, truncated by integer math. With
        // gifHeight at 360, a 400x200 GIF gets a width of 400*360/200 = 720.
        gifView.layoutParams.width = realImage.width * gifHeight / realImage.height
        FrescoImages.bindGifImageWithListener(gifView, realImage, null)
    }

    /**
     * Null-returning way to read the bound comment, for callers that should do nothing when no
     * comment is bound.
     */
    private fun itemComment(): ItemComment? = currentItemViewModel?.state?.itemComment

    /**
     * Tap on the whole row.
     */
    class JediCommentItemFirstClickHandler(private val holder: JediCommentItemViewHolder) : View.OnClickListener {
        /**
         * onClick passes this handler and the view to a static click hook rather than calling
         * itemClick itself.
         */
        override fun onClick(v: View) {
            JediCommentItemClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v)
        }

        fun `JediCommentItemViewHolder$onViewHolderPrepared$2__onClick$___twin___`(v: View) {
            // Forwards the tap to itemClick on the currently bound item view model, and throws if
            // nothing is bound.
            holder.itemViewModel.itemClick()
        }
    }

    /**
     * Tap on the comment text.
     */
    class JediCommentItemSecondClickHandler(private val holder: JediCommentItemViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            JediCommentItemSecondClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v)
        }

        fun `JediCommentItemViewHolder$onViewHolderPrepared$5__onClick$___twin___`(v: View) {
            // Same forwarding as the row handler, for taps on the comment text.
            holder.itemViewModel.itemClick()
        }
    }
}
