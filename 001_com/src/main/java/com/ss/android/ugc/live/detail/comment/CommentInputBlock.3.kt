package com.ss.android.ugc.live.detail.comment

import android.animation.ValueAnimator
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.uikit.util.IESUIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.follow.refactor.FollowState
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.emoji.view.EmojiPanel
import com.ss.android.ugc.emoji.view.ShortcutEmojiPanel
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.at.AtFriendActivity
import com.ss.android.ugc.live.detail.click.SoftKeyboardUtils
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.feed2.FollowBundleBuilder
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.tools.utils.UserRelationUtils

import javax.inject.Inject

// This file shows part of the CommentInputBlock class: the at-friend, big image panel,
// follow and login flows, plus the destroy and reset code.
// Used here, declared in other parts:
//   val bigImgAdapter: CommentImageAdapter
//   val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
//   inner class AttachStateListener : View.OnAttachStateChangeListener
//   fun getCommentableId(): Long
//   fun submitPicReplyShowEvent()
//   fun mocCommentFollow(isLogin: Boolean, authorId: Long)
class CommentInputBlock : ReusableViewBlock() {
    private var followSubscribed = false
    var hideBySystem: Boolean = false
    var isShowKeyboard: Boolean = false
    lateinit var emojiPanelHelper: EmojiPanelHelper
    val showKeyboardRunnable: Runnable
    lateinit var shortcutEmojiPanelContainer: FrameLayout
    lateinit var containerBigImg: LinearLayout
    @Inject
    lateinit var userCenter: IUserCenter
    var bigImgMode: Boolean = false
    var lastPanel: Boolean = false
    lateinit var editLayout: View
    lateinit var disallowCommentView: TextView
    lateinit var followToCommentContainer: ViewGroup
    lateinit var followTv: TextView
    @Inject
    lateinit var followServiceCreateFactory: IFollowServiceCreateFactory
    private val attachStateListener: AttachStateListener

    private val sendEnableObserver: Observer<Boolean>
    private lateinit var recyclerBigImg: RecyclerView
    private var isPanelLocked: Boolean = false
    private var bigImgAnimator: ValueAnimator? = null
    /**
     * Without login, the user logs in first and this method runs again on success, so it then
     * takes the logged-in branch; a cancelled login does nothing.
     */
    fun atFriend() {
        if (!userCenter.isLogin) {
            val bundle = Bundle()
            // The two bundles differ only in "source": "comment" when the comment panel was last
            // in use, "input" otherwise.
            if (lastPanel) {
                bundle.putString("enter_from", "video_detail")
                bundle.putString("source", "comment")
                bundle.putString("action_type", "at")
                bundle.putString("v1_source", "video_comment")
            } else {
                bundle.putString("enter_from", "video_detail")
                bundle.putString("source", "input")
                bundle.putString("action_type", "at")
                bundle.putString("v1_source", "video_comment")
            }
            val loginInfo = ILogin.LoginInfo.builder(16).promptMsg(ResourceUtils.getString(com.ss.android.ugc.boom.R.string.js6)).extraInfo(bundle).build()
            GraphProvider.combinationGraph().provideILogin().login(activity, object : ILogin.Callback {
                override fun onSuccess(iUser: IUser) {
                    atFriend()
                }

                override fun onCancel() {

                }
            }, loginInfo)
        } else {
            // Set before the activity leaves the screen, together with whether the keyboard was
            // showing, so the return from AtFriendActivity can tell this hide apart from one by
            // the user.
            hideBySystem = true
            isShowKeyboard = SoftKeyboardUtils.isSoftKeyboardShow(ActivityUtils.getActivity(view))
            val intent = Intent(mContext, AtFriendActivity::class.java)
            intent.putExtra("enter_from", "video_detail")
            intent.putExtra("source", if (lastPanel) "comment" else "input")
            intent.putExtra("v1_source", "comment")
            intent.putExtra("key_at_friends", 2)
            // The result comes back with request code 199, which the result handler must match.
            startActivityForResult(intent, 199)
        }
    }

    fun createBigImgPanel() {
        val recentCommentImage = SettingKeys.QUICK_REPLY_EMOJI_SET_SETTING_KEY.value

        // A null or empty emoji set turns big-image mode off and hides its container, so the panel
        // never shows empty.
        if (recentCommentImage == null || CollectionUtils.isEmpty(recentCommentImage.toList())) {
            containerBigImg!!.visibility = View.GONE
            bigImgMode = false
            return
        }
        containerBigImg!!.visibility = View.VISIBLE
        // The big-image row and the shortcut emoji panel are shown one at a time.
        shortcutEmojiPanelContainer.visibility = View.GONE
        val linearLayoutManager = SSLinearLayoutManager(context, SSLinearLayoutManager.HORIZONTAL, false)
        recyclerBigImg.layoutManager = linearLayoutManager
        recyclerBigImg.adapter = bigImgAdapter
        bigImgAdapter.setData(recentCommentImage)
        bigImgMode = true
        submitPicReplyShowEvent()
    }

    fun followAuthor() {
        val data = getData(ICommentable::class.java)
        if (data != null) {
            //去关注
            val user = data.author()
            if (user != null) {
                val followService = followServiceCreateFactory.createService(activity, user)
                // Subscribe only once per block; each tap creates a service but adds no further
                // subscription, so toasts and events are not repeated.
                if (!followSubscribed) {
                    register(followService.observeFollowState()
                            .map<FollowState> { followState ->
                                if (followState.isSuccess || followState.isResume) {
                                    refreshCommentUI()
                                }
                                followState
                            }.filter { followState -> followState.equalsFrom(hashCode().toString()) }
                            .subscribe { followState ->
                                if (followState.isStart || followState.isResume) {
                                    if (userCenter.isLogin) {
                                        mocCommentFollow(true, user.id)
                                    } else {
                                        mocCommentFollow(false, user.id)
                                    }
                                } else if (followState.isSuccess) {
                                    IESUIUtils.displayToast(activity, com.ss.android.ugc.boom.R.string.jpt)
                                } else if (followState.isFail) {
                                    ApiErrorHelper.handleException(activity, followState.throwable)
                                }
                            })
                    followSubscribed = true
                }
                val pageParams = PageParams.Builder()
                        .queryLabel("video_play")
                        .enterfrom("video_detail")
                        .queryObj(getCommentableId())
                        .build()
                // Not logged-in users are sent to login before the follow runs; the hashCode
                // string tags the resulting events for the filter above.
                followService.act(InterrupterFactory
                        .createLoginOnly(activity, FollowBundleBuilder().enterfrom("video_detail").source(if (lastPanel) "comment" else "input").v1source("video_comment")),
                        pageParams, hashCode().toString())
            }
        }
    }

    val loginInfo: ILogin.LoginInfo?
        get() {
            // Null when no ICommentable is bound.
            val commentable = getData(ICommentable::class.java) ?: return null

            val extraInfo = Bundle()
            // Defaults to the author, or 0 with no author; a reply below overrides both with the
            // replied comment's user.
            extraInfo.putLong("userId", commentable.author()?.id ?: 0)
            extraInfo.putString("encryptedId", commentable.author()?.encryptedId)

            val loginInfo: ILogin.LoginInfo
            if (lastPanel) {
                val preComment = (getData(KEY_READY_TO_REPLY_COMMENT, MutableLiveData::class.java) as? MutableLiveData<ItemComment>)?.value

                val actionType: Int
                // A pending reply comment switches the action type and event fields from "comment"
                // to "comment_reply".
                if (preComment != null) {
                    actionType = 33
                    extraInfo.putString("enter_from", "video_detail")
                    extraInfo.putString("v1_source", "comment_reply")
                    extraInfo.putString("source", "comment")
                    extraInfo.putString("action_type", "comment_reply")
                    val commentUser = preComment.user
                    if (commentUser != null) {
                        extraInfo.putLong("userId", commentUser.id)
                        extraInfo.putString("encryptedId", commentUser.encryptedId)
                    }
                } else {
                    actionType = 4
                    extraInfo.putString("enter_from", "video_detail")
                    extraInfo.putString("source", "comment")
                    extraInfo.putString("v1_source", "comment")
                    extraInfo.putString("action_type", "comment")
                }
                loginInfo = ILogin.LoginInfo.builder(actionType).extraInfo(extraInfo).build()
            } else {
                val actionType = 4
                extraInfo.putString("enter_from", "video_detail")
                extraInfo.putString("v1_source", "video_comment")
                extraInfo.putString("source", "input")
                extraInfo.putString("action_type", "comment")
                loginInfo = ILogin.LoginInfo.builder(actionType).extraInfo(extraInfo).build()
            }
            return loginInfo
        }

    override fun onDestroyBlock() {
        super.onDestroyBlock()
        // Cleanup runs only for an initialized block; emojiPanelHelper is lateinit and is checked
        // so an unset helper throws no exception.
        if (initialized) {
            if (this::emojiPanelHelper.isInitialized) {
                emojiPanelHelper.onDestroy()
            }
            // Each listener removal is gated by its own memory-leak setting flag.
            if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.value.commentInputGlobalLayout && mView != null) {
                // removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN); older devices
                // need the deprecated name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mView.viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener)
                } else {
                    mView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                }
            }
            if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.value.commentInputViewState && mView != null) {
                mView.removeOnAttachStateChangeListener(attachStateListener)
            }
        }
        // Drops a pending keyboard show so it cannot run after destroy.
        mView.removeCallbacks(showKeyboardRunnable)
    }

    override fun resetView() {
        // Puts the block back to its default state: edit box visible, reply text, big-image,
        // shortcut and full emoji panels hidden. The nullable casts skip views absent from the
        // layout.
        val replyText = mView.findViewById<View>(com.ss.android.ugc.boom.R.id.g04) as LinearLayout?
        replyText?.visibility = View.GONE
        val bigImgContainer = mView.findViewById<View>(com.ss.android.ugc.boom.R.id.baa) as FrameLayout?
        bigImgContainer?.visibility = View.GONE
        val shortcutEmojiPanel = mView.findViewById<View>(com.ss.android.ugc.boom.R.id.ba_) as ShortcutEmojiPanel?
        shortcutEmojiPanel?.visibility = View.GONE
        val container = mView.findViewById<View>(com.ss.android.ugc.boom.R.id.eih) as FrameLayout?
        container?.visibility = View.VISIBLE
        val emojiPanel = mView.findViewById<View>(com.ss.android.ugc.boom.R.id.eib) as EmojiPanel?
        emojiPanel?.visibility = View.GONE
        disallowCommentView.visibility = View.GONE
        followToCommentContainer.visibility = View.GONE
        editLayout.visibility = View.VISIBLE

    }

    fun refreshCommentUI() {
        val commentable = getData(ICommentable::class.java)
        if (commentable != null) {
            // Order matters: the time-limited ban wins over isAllowComment, then
            // follow-to-comment, then a plain ban. Each branch leaves exactly one of the three
            // input views visible.
            if (CommentUtils.isDisallowWithTime()) {
                //禁评，隐藏输入框
                editLayout.visibility = View.GONE
                followToCommentContainer.visibility = View.GONE
                disallowCommentView.visibility = View.VISIBLE
                disallowCommentView.setOnClickListener(ViewClickListener {
                    CommentUtils.showDisallowCommentToast(activity)
                })
                disallowCommentView.text = CommentUtils.getDisallowTextWithTime()
            } else if (commentable.isAllowComment) {
                disallowCommentView.visibility = View.GONE
                followToCommentContainer.visibility = View.GONE
                editLayout.visibility = View.VISIBLE
            } else if (CommentGuideHelper.showInputFollowToComment(commentable)) {
                //关注后才可以评论
                editLayout.visibility = View.GONE
                disallowCommentView.visibility = View.GONE
                followToCommentContainer.visibility = View.VISIBLE
                // The follow tip is left unchanged when there is no author.
                if (commentable.author() != null) {
                    followTv.text = UserRelationUtils.getFollowTips(commentable.author())
                }
            } else {
                // 禁评
                followToCommentContainer.visibility = View.GONE
                editLayout.visibility = View.GONE
                disallowCommentView.visibility = View.VISIBLE
                // An empty or null prompt shows empty text.
                disallowCommentView.text = if (TextUtils.isEmpty(commentable.getCommentPrompts())) "" else commentable.getCommentPrompts()
            }
        }
    }

    companion object {
        const val KEY_READY_TO_REPLY_COMMENT = "READY_TO_REPLY_COMMENT"

    }
}
