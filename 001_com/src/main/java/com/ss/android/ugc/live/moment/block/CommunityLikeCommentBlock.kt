/*
 * Drives the like, comment and share bar of one community feed item: it inflates the layout, wires
 * the click handlers and keeps the counts and the like animation in step with the bound Media.
 * Each Media emission refreshes the comment hint, the digg and share counts and the like icon. It
 * then subscribes to the repository's like and share streams for that item id. Like taps go
 * through onLikeVideoClick, which logs an event and hands off to handleLikeClick, which either
 * diggs through the view model or sends the user to login first. The comment input panel is driven
 * by putting CHANGE_INPUT_PANEL_STATUS and reacting to CURRENT_INPUT_PANEL_STATUS, while a global
 * layout listener feeds keyboardVisible so that closing the keyboard can hide the panel.
 */
package com.ss.android.ugc.live.moment.block

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.lightblock.LightBlock
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.live.feed2.SharePermissions
import com.ss.android.ugc.live.ac.utils.isFalse
import com.ss.android.ugc.live.ac.utils.isTrue
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.ac.utils.view.toast
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.community.analytics.CountFormatter
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams
import com.ss.android.ugc.live.community.trigger.ShowTrigger
import com.ss.android.ugc.live.community.viewmodel.CommunityItemLikeViewModel
import com.ss.android.ugc.live.community.widgets.likes.HashTagShareHelper
import com.ss.android.ugc.live.detail.comment.CommentInputBlock
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.tools.utils.ClickGuard

import dagger.MembersInjector

import io.reactivex.functions.Consumer

import javax.inject.Inject

/**
 * The recorder is not used here directly; it is handed to the CommentInputBlock that onViewCreated
 * adds as a child.
 */
class CommunityLikeCommentBlock(
    private val recorder: CommentMocRecorder
) : InjectableBlock2() {

    /**
     * Records a click for the current media id and tab on each Media emission, and is reset
     * whenever publish_comment data arrives.
     */
    @Inject
    lateinit var commentGuideHelper: ShowTrigger

    @Inject
    lateinit var communityDataCenter: CommunityMediaRepository

    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * Latest Media from the block's data stream; it stays null until the first emission, so the
     * like and share handlers do nothing before then.
     */
    var media: Media? = null
    internal var likeViewModel: CommunityItemLikeViewModel? = null
    /**
     * Set by a like tap and cleared by the next like event for the same item, so only
     * user-initiated likes play the full animation and repository pushes just snap the icon.
     */
    private var manualLike = false

    /**
     * Assigned in onViewCreated; the share click handler relies on this having run first.
     */
    private lateinit var shareOperator: HashTagShareHelper

    @Inject
    lateinit var shareOperatorMembersInjector: MembersInjector<HashTagShareHelper>

    val keyboardVisible: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Lazy so that add and remove in onViewCreated and onDestroyBlock act on the same listener
     * instance. Example: root height 2000 with a visible frame from 0 to 1200 gives a difference
     * of 800, which is over 300, so the keyboard counts as open.
     */
    private val globalLayoutListenerLazy = lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            mView.getWindowVisibleDisplayFrame(r)
            val screenHeight = mView.rootView.height
            val heightDifference = screenHeight - (r.bottom - r.top)
            // A large gap between the root view and the visible frame means the soft keyboard is shown
            val isOpen = heightDifference > 300

            if (isOpen) {
                // Only writes on a change of state, so observers are not notified again on every
                // layout pass.
                if (isFalse(keyboardVisible.value)) {
                    keyboardVisible.value = true
                }
            } else {
                if (isTrue(keyboardVisible.value)) {
                    keyboardVisible.value = false
                }
            }
        }
    }

    override fun onResumeBlock() {
        super.onResumeBlock()
        // Flag is true while resumed and set back to false in onPauseBlock.
        putData("FRAGMENT_USE_VISIBLE_HINT", true)
    }

    override fun onDestroyBlock() {
        super.onDestroyBlock()
        // Below API 16 only the older removeGlobalOnLayoutListener name exists;
        // removeOnGlobalLayoutListener was added in API 16.
        if (Build.VERSION.SDK_INT < 16) {
            mView.viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener)
        } else {
            mView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    override fun onPauseBlock() {
        super.onPauseBlock()
        putData("FRAGMENT_USE_VISIBLE_HINT", false)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Child comment input block lives in the group with this id, so the input panel status
        // keys used below are shared with it through block data.
        blockManager.findBlockGroupById(R.id.f9x)
            .addBlock(CommentInputBlock(recorder, 0) as LightBlock)
        likeViewModel = getViewModel(CommunityItemLikeViewModel::class.java)
        shareOperator = HashTagShareHelper(activity, shareOperatorMembersInjector, false, mView)

        mView.findViewById<TextView>(R.id.f_2)?.setOnClickListener(ViewClickListener {
            // Ignores repeat taps within 1000 ms. The checks then run in order: display not
            // permitted, time-based disallow, no network, comments turned off. Only when all pass
            // is the keyboard requested.
            if (!ClickGuard.isDoubleClick(R.id.eiw, 1000)) {
                if (media != null && SharePermissions.disAllowDisplayComment(media!!)) {
                    IESUIUtils.displayToast(
                        mContext,
                        if (media?.commentPrompts.isNullOrEmpty()) ResourceUtils.getString(R.string.cbv) else media?.commentPrompts
                    )
                } else if (CommentUtils.isDisallowWithTime()) {
                    IESUIUtils.displayToast(
                        mContext,
                        mContext.getString(R.string.j6r)
                    )
                } else if (!NetworkUtils.isNetworkAvailable(mView.context)) {
                    IESUIUtils.displayToast(mView.context, R.string.k1v)
                } else {
                    // Local copy shadows the field, so the rest of this branch reads one snapshot.
                    val media = this@CommunityLikeCommentBlock.media
                    if (isFalse(media?.isAllowComment)) {
                        toast(
                            this@CommunityLikeCommentBlock, if (media?.commentPrompts.isNullOrEmpty()) ResourceUtils.getString(
                                R.string.j6q
                            ) else media?.commentPrompts.toString()
                        )
                    } else {
                        putData(
                            "CHANGE_INPUT_PANEL_STATUS",
                            EmojiPanelHelper.PanelStatus.IME_SHOW
                        )
                    }

                }

            }
        })

        // Loads the Lottie asset once; playLikeVideoAnim and updateLikeVideoAnim only pick frame
        // ranges within it.
        mView.findViewById<LottieAnimationView>(R.id.fha).setAnimation("commu_like.json")

        mView.findViewById<LinearLayout>(R.id.fhd)?.setOnClickListener(ViewClickListener {
            // Mark the tap as manual before the digg so the resulting like event plays the
            // animation.
            manualLike = true
            onLikeVideoClick(false, media)
        })

        mView.findViewById<LinearLayout>(R.id.gf0)?.setOnClickListener(ViewClickListener {
            val communityFeedItem = getData(CommunityFeedItem::class.java)
            val tracking = getData(TrackingParams::class.java)
            // Sharing needs both the media and the CommunityFeedItem from block data; without them
            // the tap is ignored and no share_show event is sent.
            if (media != null && communityFeedItem != null) {
                shareOperator.onShareClick(view, communityFeedItem, false, tracking)

                V3Utils.newEvent(
                    V3Utils.TYPE.SHOW,
                    V3Utils.BELONG.HASHTAG,
                    tracking.page
                )
                    .putModule(tracking.module)
                    .put("item_id", media?.id)
                    .put("item_type", TrackingParams.getItemType(media))
                    .put("tab", tracking.tabType)
                    .submit("share_show")
            }
        })

        mView.findViewById<View>(R.id.f9y)?.setOnClickListener(ViewClickListener {
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE)
        })

        // Removed again in onDestroyBlock.
        mView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        register(getObservableNotNull(Media::class.java).subscribe(Consumer {
            // Each emission replaces the current media and re-subscribes the like and share
            // streams for its id.
            media = it
            if (SharePermissions.disAllowDisplayComment(it)) {
                val content = if (TextUtils.isEmpty(it.commentPrompts)) ResourceUtils.getString(R.string.cbv) else it.commentPrompts
                mView.findViewById<TextView>(R.id.f_2).text = content
            } else {
                // Time-based disallow only changes the hint when display is otherwise permitted.
                if (CommentUtils.isDisallowWithTime()) {
                    mView.findViewById<TextView>(R.id.f_2).setText(R.string.jjo)
                }
            }

            // Counts are only refreshed when itemStats exists; otherwise the previous text stays.
            if (it.itemStats != null) {
                mView.findViewById<TextView>(R.id.fhg).text = CountFormatter.getDisplayCount(
                    it.itemStats!!.diggCount,
                    com.ss.android.ugc.live.ac.utils.ResourceHelper.string(R.string.joh)
                )
                mView.findViewById<TextView>(R.id.gfb).text = CountFormatter.getDisplayCount(
                    it.itemStats!!.shareCount,
                    com.ss.android.ugc.live.ac.utils.ResourceHelper.string(R.string.j2z)
                )
            }
            // Snaps the icon to the stored state without the tap animation.
            updateLikeVideoAnim(it.userDigg == 1)
            register(communityDataCenter.subscribeLike(it.id).subscribe(Consumer {
                media?.apply {
                    // Inner it is the like event; its id must match the current media before the
                    // icon changes, because media may have been replaced since this subscription
                    // was made.
                    if (it.id == id) {
                        if (manualLike) {
                            manualLike = false
                            playLikeVideoAnim(it.userDigg == 1)
                        } else {
                            updateLikeVideoAnim(it.userDigg == 1)
                        }
                    }
                    // Copies the pushed digg state and count into the media, so the next
                    // onLikeVideoClick picks cell_like or cell_unlike from fresh data.
                    if (this.itemStats != null) {
                        this.userDigg = it.userDigg
                        this.itemStats!!.diggCount = it.diggCount

                        mView.findViewById<TextView>(R.id.fhg).text = CountFormatter.getDisplayCount(
                            this.itemStats!!.diggCount,
                            com.ss.android.ugc.live.ac.utils.ResourceHelper.string(R.string.joh)
                        )
                    }
                }
            }, Consumer<Throwable> { e -> e.printStackTrace() }))

            register(communityDataCenter.subscribeShare(it.id).subscribe(Consumer {
                media?.apply {
                    this.itemStats?.shareCount = it.shareCount
                    mView.findViewById<TextView>(R.id.gfb).text = CountFormatter.getDisplayCount(
                        it.shareCount,
                        com.ss.android.ugc.live.ac.utils.ResourceHelper.string(R.string.j2z)
                    )
                }
            }, Consumer<Throwable> { e -> e.printStackTrace() }))

            checkCommentGuide()
        }, Consumer<Throwable> { e -> e.printStackTrace() }))

        getObservable("CURRENT_INPUT_PANEL_STATUS", Int::class.javaObjectType).subscribe {
            // Any status other than 3 shows the input container; status 3 shows the plain bar.
            switchPanel(it != 3)
        }

        keyboardVisible.observeForever(Observer<Boolean> {
            // When the keyboard closes and the panel status is 3 (the default when none is
            // stored), every panel is hidden.
            if (isFalse(it)) {
                val data =
                    getData("CURRENT_INPUT_PANEL_STATUS", 3)
                if (data != null) {
                    if (data == 3) {
                        putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE)
                    }
                }
            }
        })
    }

    /**
     * Liking plays frames 0 to 26 and unliking plays frames 27 to 33 of the same animation.
     */
    fun playLikeVideoAnim(digg: Boolean) {
        if (digg) {
            mView.findViewById<LottieAnimationView>(R.id.fha).setMinAndMaxFrame(0, 26)
        } else {
            mView.findViewById<LottieAnimationView>(R.id.fha).setMinAndMaxFrame(27, 33)
        }
        mView.findViewById<LottieAnimationView>(R.id.fha).playAnimation()

    }

    /**
     * Plays only the single-frame range 26 to 27 or 0 to 1, which shows a still liked or unliked
     * pose with no visible motion.
     */
    fun updateLikeVideoAnim(digg: Boolean) {
        if (digg) {
            mView.findViewById<LottieAnimationView>(R.id.fha).setMinAndMaxFrame(26, 27)
        } else {
            mView.findViewById<LottieAnimationView>(R.id.fha).setMinAndMaxFrame(0, 1)
        }
        mView.findViewById<LottieAnimationView>(R.id.fha).playAnimation()
    }

    /**
     * True shows the input container and hides the bar; false or null does the reverse.
     */
    fun switchPanel(isShowInput: Boolean?) {
        if (isShowInput == true) {
            (mView.findViewById<RelativeLayout>(R.id.f_0))?.visibility = View.GONE
            mView.findViewById<FrameLayout>(R.id.f_1)?.visibility = View.VISIBLE
        } else if (isShowInput == null || isShowInput == false) {
            (mView.findViewById<RelativeLayout>(R.id.f_0))?.visibility = View.VISIBLE
            mView.findViewById<FrameLayout>(R.id.f_1)?.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        // A null inflater yields no view.
        return inflater?.inflate(R.layout.hdy, parent, false)
    }

    /**
     * Guard order: double tap, then network, then login. Only a logged-in user reaches
     * likeViewModel.digg, whose result comes back through the repository's like stream.
     */
    private fun handleLikeClick(fromLogin: Boolean, media: Media) {
        if (ClickGuard.isDoubleClick(R.id.fhj)) {
            return
        }

        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            IESUIUtils.displayToast(mContext, R.string.k0t)
            return
        }

        if (!userCenter.isLogin()) {
            val bundle = Bundle()
            // Extras describe the entry point for the login flow started below.
            bundle.putString("enter_from", "hashtag_aggregation")
            bundle.putString("source", "bottom")
            bundle.putString("v1_source", "like_video")
            bundle.putString("action_type", "video_like")
            val loginInfo =
                ILogin.LoginInfo.builder(3).extraInfo(bundle).build()
            GraphProvider.combinationGraph().provideILogin()
                .login(this.activity, object : ILogin.Callback {
                    override fun onCancel() {
                    }

                    override fun onSuccess(user: IUser) {
                        // After login the whole click path runs again, so the event is logged a
                        // second time and the digg then goes through the logged-in branch.
                        onLikeVideoClick(true, media)
                    }
                }, loginInfo)
        } else {
            likeViewModel?.digg(media)
        }


    }

    /**
     * Does nothing for null media. The event name comes from the state before the tap: userDigg 1
     * logs cell_unlike, any other value logs cell_like.
     */
    fun onLikeVideoClick(fromLogin: Boolean, media: Media?) {
        media?.apply {
            val tracking = getData(TrackingParams::class.java)
            V3Utils.newEvent(
                V3Utils.TYPE.CLICK,
                V3Utils.BELONG.HASHTAG,
                tracking.page
            )
                .putModule(tracking.module)
                .putSource(tracking.v3Source)
                .putEnterFrom(tracking.enterFrom)
                .put("item_id", id)
                .putIfNotNull(author, "user_id", User::getId)
                .putIfNotNull(circle, "circle_id", Circle::getId)
                .putIfNotNull(circle, "circle_content", Circle::getTitle)
                .putLogPB(tracking.logPB)
                .putRequestId(tracking.requestId)
                .put("item_type", TrackingParams.getItemType(media))
                .put("tab", tracking.tabType)
                .submit(
                    if (this.userDigg == 1)
                        "cell_unlike"
                    else
                        "cell_like"
                )

            handleLikeClick(fromLogin, this)
        }
    }

    fun checkCommentGuide() {
        val tracking = getData(TrackingParams::class.java)
        // Missing media or tracking fall back to defaults instead of skipping the record.
        commentGuideHelper.recordClickInfo(media?.id ?: 0L, tracking?.tabType ?: "")
        register(
            getObservableNotNull("publish_comment").subscribe {
                commentGuideHelper.resetClickInfo()
            }
        )
    }

    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener by globalLayoutListenerLazy

    companion object
}
