/*
 * Drives the bottom bar of a point-of-interest video detail screen: like, share and the comment
 * entry, with their counts. onViewCreated wires the click handlers, then follows the Media held in
 * block data. For each Media it subscribes to like and share streams from PoiDetailDataCenter,
 * keyed by the media id, to refresh the counts and the Lottie like icon. The input panel is
 * switched through the shared "CHANGE_INPUT_PANEL_STATUS" and "CURRENT_INPUT_PANEL_STATUS" keys. A
 * global layout listener infers keyboard visibility into keyboardVisible, which can close the
 * panel. A like tap logs an event, then passes guards and a login check before likeViewModel
 * performs the digg.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block

import android.arch.lifecycle.MutableLiveData
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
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
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.media.DetailAction
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.live.community.analytics.CountFormatter
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams
import com.ss.android.ugc.live.ac.utils.ResourceUtils
import com.ss.android.ugc.live.ac.utils.isFalse
import com.ss.android.ugc.live.ac.utils.isTrue
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.ac.utils.view.toast
import com.ss.android.ugc.live.detail.comment.CommentInputBlock
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter
import com.ss.android.ugc.live.detail.poi.videomodel.PoiItemLikeViewModel
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoShareHandler
import com.ss.android.ugc.live.tools.utils.ClickGuard

import dagger.MembersInjector

import io.reactivex.functions.Consumer

import javax.inject.Inject

/**
 * The recorder is kept only to hand to the CommentInputBlock added in onViewCreated.
 */
class PoiVideoLikeBlock(recorder: CommentMocRecorder) : InjectableBlock2() {
    /**
     * Assigned in onViewCreated; the digg goes through it, so a like before that point does
     * nothing.
     */
    internal var likeViewModel: PoiItemLikeViewModel? = null

    @Inject
    lateinit var shareOperatorMembersInjector: MembersInjector<PoiVideoShareHandler>
    @Inject
    lateinit var communityDataCenter: PoiDetailDataCenter
    @Inject
    lateinit var userCenter: IUserCenter


    /**
     * Built in onViewCreated before the share click listener is attached, which the share handler
     * relies on.
     */
    private lateinit var shareOperator: PoiVideoShareHandler
    var media: Media? = null

    private val commentMocRecorder: CommentMocRecorder = recorder

    /**
     * Set by a like tap and consumed by the next matching like action, so only user-initiated
     * likes play the full animation; reset there afterwards.
     */
    private var manualLike = false
    /**
     * Written only by globalLayoutListener when the inferred keyboard state changes, so its
     * observer fires on transitions rather than on every layout pass.
     */
    private var keyboardVisible = MutableLiveData<Boolean>()

    override fun onVisibleToUser() {
        super.onVisibleToUser()
        // Mirrors user visibility into shared block data so other blocks reading this key can
        // react.
        putData("FRAGMENT_USE_VISIBLE_HINT", true)
    }

    override fun onHiddenFromUser() {
        super.onHiddenFromUser()
        putData("FRAGMENT_USE_VISIBLE_HINT", false)
    }

    override fun onDestroyView2() {
        super.onDestroyView2()
        // Before Jelly Bean only the older removeGlobalOnLayoutListener name exists. Removal is
        // needed because the listener added in onViewCreated would otherwise keep firing after the
        // view is gone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mView.viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener)
        } else {
            mView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Hosts the comment input inside the group with this id, sharing this block's recorder.
        findBlockGroupById(R.id.f9x).addBlock(CommentInputBlock(commentMocRecorder, 0))
        likeViewModel = getViewModel(PoiItemLikeViewModel::class.java)
        shareOperator = PoiVideoShareHandler(activity, shareOperatorMembersInjector, true, mView)
        val tvDisableComment = mView.findViewById<TextView>(R.id.f_2)
        // When comments are disallowed with time, the label text changes up front so the bar
        // reflects the restriction before any tap.
        if (CommentUtils.isDisallowWithTime()) {
            tvDisableComment.setText(R.string.jjo)
        }
        tvDisableComment?.setOnClickListener(ViewClickListener {
            // Taps within 1000 ms of the last one under this guard id are dropped.
            if (ClickGuard.isDoubleClick(R.id.eiw, 1000)) {
                return@ViewClickListener
            }
            // Checks run in order: the time-based disallow, then the network, then the media's own
            // comment permission. The IME panel is requested only when all three pass.
            if (CommentUtils.isDisallowWithTime()) {
                IESUIUtils.displayToast(mContext, mContext.getString(R.string.j6r))
            } else if (!NetworkUtils.isNetworkAvailable(mView.context)) {
                IESUIUtils.displayToast(mView.context, R.string.k1v)
            } else {
                val localMedia = media
                // A media that forbids comments shows its commentPrompts text, or the default
                // string when the prompts are null or empty.
                if (isFalse(localMedia?.isAllowComment)) {
                    toast(
                            if (localMedia?.commentPrompts.isNullOrEmpty())
                                ResUtil.getString(R.string.j6q)
                            else
                                localMedia?.commentPrompts.toString())
                } else
                    putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW)
            }
        })
        mView.findViewById<LottieAnimationView>(R.id.fha).setAnimation("commu_like.json")

        val tvHashtagLike = mView.findViewById<LinearLayout>(R.id.fhd)
        tvHashtagLike?.setOnClickListener(ViewClickListener {
            // Set before the click so the like action it causes plays the full animation instead
            // of snapping to a frame.
            manualLike = true
            onLikeVideoClick(false, media)
        })

        val tvHashtagShare = mView.findViewById<LinearLayout>(R.id.gf0)
        tvHashtagShare?.setOnClickListener(ViewClickListener {
            // Share reads Media from block data rather than the media field, and does nothing,
            // including the event, when none is stored.
            val data = getData(Media::class.java)
            val trackingParams = getData(TrackingParams::class.java)
            if (data != null) {
                shareOperator.onShareClick(view, data, false, trackingParams)
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.HASHTAG, trackingParams.page)
                        .putModule(trackingParams.module).put("item_id", data.id)
                        .put("item_type", TrackingParams.getItemType(data))
                        .submit("share_show")
            }
        })

        val fullFrameTouchView = mView.findViewById<View>(R.id.f9y)
        // Tapping the full-frame view asks for every input panel to be hidden.
        fullFrameTouchView?.setOnClickListener(ViewClickListener {
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE)
        })
        // The same lazy instance is removed in onDestroyView2.
        mView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        // Each Media emission replaces the media field and registers another pair of like and
        // share subscriptions, keyed by that media's id, or 0 when the id is null.
        getObservableNotNull(Media::class.java)
                .subscribe(Consumer { media ->
                    this.media = media

                    // Counts are shown only when itemStats is present.
                    media.itemStats?.let {
                        val tvHashtagDiggCount = mView.findViewById<TextView>(R.id.fhg)
                        tvHashtagDiggCount.text = CountFormatter.getDisplayCount(it.diggCount, ResourceUtils.string(R.string.joh))
                        val tvHashtagShareCount = mView.findViewById<TextView>(R.id.gfb)
                        tvHashtagShareCount.text = CountFormatter.getDisplayCount(it.shareCount, ResourceUtils.string(R.string.j2z))
                    }
                    // userDigg == 1 is read as already liked and snaps the icon to the matching
                    // frame without playing the transition.
                    updateLikeVideoAnim(media.userDigg == 1)
                    register(communityDataCenter.subscribeLike(this.media?.id
                            ?: 0)
                            .subscribe(Consumer<DetailAction> { action ->
                                if (this.media != null && action.id == this.media?.id) {
                                    // manualLike chooses between the played transition and a
                                    // static snap for the new liked state.
                                    if (manualLike) {
                                        playLikeVideoAnim(action.userDigg == 1)
                                        // reset after digg animation
                                        manualLike = false
                                    } else {
                                        updateLikeVideoAnim(action.userDigg == 1)
                                    }
                                }
                                // Writes the new state back into media so the next tap logs
                                // cell_like or cell_unlike correctly and the displayed count stays
                                // in step.
                                if (this.media?.itemStats != null) {
                                    this.media?.userDigg = action.userDigg
                                    this.media?.itemStats?.diggCount = action.diggCount
                                    val tvHashtagDiggCount = mView.findViewById<TextView>(R.id.fhg)
                                    tvHashtagDiggCount.text = CountFormatter.getDisplayCount(this.media?.itemStats?.diggCount
                                            ?: 0, ResourceUtils.string(R.string.joh))
                                }
                            }, Consumer<Throwable>(Throwable::printStackTrace)))
                    register(communityDataCenter.subscribeShare(this.media?.id
                            ?: 0).subscribe(Consumer<DetailAction> { action ->
                        if (this.media != null && action != null) {
                            // Only the share count is written back; userDigg is untouched here.
                            this.media?.itemStats?.shareCount = action.shareCount
                            val tvHashtagShareCount = mView.findViewById<TextView>(R.id.gfb)
                            tvHashtagShareCount.text = CountFormatter.getDisplayCount(action.shareCount, ResourceUtils.string(R.string.j2z))
                        }
                    }, Consumer<Throwable>(Throwable::printStackTrace)))
                }, Consumer<Throwable>(Throwable::printStackTrace))
        // A status of 3 shows the plain bar; any other status shows the input container.
        getObservable<Int>("CURRENT_INPUT_PANEL_STATUS", Int::class.javaObjectType).subscribe(Consumer { t -> switchPanel(t != 3) })
        // When the keyboard hides while the current status is 3, or no status is stored (default
        // 3), the panel is told to hide fully.
        keyboardVisible.observeForever({ t ->
            if (isFalse(t)) {
                val status = getData("CURRENT_INPUT_PANEL_STATUS", 3)
                if (status != null && status == 3) {
                    putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE)
                }
            }
        })
    }


    /**
     * Plays frames 0–26 for a like and 27–33 for an unlike.
     */
    fun playLikeVideoAnim(digg: Boolean) {
        if (digg) {
            mView.findViewById<LottieAnimationView>(R.id.fha)
                    .setMinAndMaxFrame(0, 26)
        } else {
            mView.findViewById<LottieAnimationView>(R.id.fha)
                    .setMinAndMaxFrame(27, 33)
        }
        mView.findViewById<LottieAnimationView>(R.id.fha).playAnimation()
    }

    /**
     * Plays a one-frame range, 26–27 for liked or 0–1 for not liked, so the icon comes to rest on
     * that state.
     */
    fun updateLikeVideoAnim(digg: Boolean) {
        if (digg) {
            mView.findViewById<LottieAnimationView>(R.id.fha)
                    .setMinAndMaxFrame(26, 27)
        } else {
            mView.findViewById<LottieAnimationView>(R.id.fha)
                    .setMinAndMaxFrame(0, 1)
        }
        mView.findViewById<LottieAnimationView>(R.id.fha).playAnimation()
    }

    /**
     * true hides f_0 and shows f_1; false or null does the reverse.
     */
    fun switchPanel(isShowInput: Boolean?) {
        if (isShowInput == true) {
            mView.findViewById<RelativeLayout>(R.id.f_0)?.visibility = View.GONE
            mView.findViewById<FrameLayout>(R.id.f_1)?.visibility = View.VISIBLE
        } else if (isShowInput == null || isShowInput == false) {
            mView.findViewById<RelativeLayout>(R.id.f_0)?.visibility = View.VISIBLE
            mView.findViewById<FrameLayout>(R.id.f_1)?.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        // Inflates without attaching to parent; returns null when no inflater is given.
        return inflater?.inflate(R.layout.hzr, parent, false)
    }

    /**
     * lazy gives one stable instance, so removeOnGlobalLayoutListener can find the listener that
     * was added.
     */
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            mView.getWindowVisibleDisplayFrame(r)
            val screenHeight = mView.rootView.height
            // a large gap between the root view and the visible frame means the soft keyboard is shown
            val keyboardHeight = screenHeight - (r.bottom - r.top)
            // Example: a root height of 2000 with a visible frame from 0 to 1200 gives 800, which
            // is over 300, so the keyboard counts as shown. A frame ending at 1950 gives 50, so it
            // counts as hidden.
            if (keyboardHeight > 300) {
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

    /**
     * Guards run in order: the double-click guard, then the network toast, then login. A logged-in
     * user diggs at once; otherwise login is started, and on success the whole click, event
     * included, is replayed through onLikeVideoClick.
     */
    private fun likeWithLoginCheck(fromLogin: Boolean, media: Media) {
        if (!ClickGuard.isDoubleClick(R.id.fhj)) {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                IESUIUtils.displayToast(mContext, R.string.k0t)
            } else {
                if (userCenter.isLogin) {
                    likeViewModel?.digg(media)
                } else {
                    val bundle = Bundle()
                    bundle.putString("enter_from", "hashtag_aggregation")
                    bundle.putString("source", "bottom")
                    bundle.putString("v1_source", "like_video")
                    bundle.putString("action_type", "video_like")
                    GraphProvider.combinationGraph().provideILogin().login(activity, object : ILogin.Callback {
                        override fun onSuccess(user: IUser) {
                            onLikeVideoClick(true, media)
                        }

                        override fun onCancel() {
                        }
                    }, ILogin.LoginInfo.builder(3).extraInfo(bundle).build())
                }
            }
        }
    }

    /**
     * Does nothing when media is null. The event is named from the current userDigg, before the
     * digg changes it, then the login-checked like runs.
     */
    fun onLikeVideoClick(fromLogin: Boolean, media: Media?) {
        media?.let {
            val trackingParams = getData(TrackingParams::class.java)
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "", trackingParams.page).putModule(trackingParams.module)
                    .putEnterFrom(trackingParams.enterFrom)
                    .put("item_id", it.id)
                    .putIfNotNull(it.author, "user_id", User::getId)
                    .put(it.poiInfo?.logMap)
                    .submit(if (it.userDigg == 1) "cell_unlike" else "cell_like")
            likeWithLoginCheck(fromLogin, it)
        }

    }

    companion object {

    }
}
