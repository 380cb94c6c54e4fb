/*
 * Shows a reward pendant on an ad feed item. A progress bar tracks the ad video's play time
 * against a countdown, and a Lottie coin animation follows the ad's timerStatus: 0 while counting,
 * 1 when the reward can be taken, 2 after a successful fetch, 3 after a failed one.
 * doOnViewCreated binds views, creates the ExcitationTimer, subscribes to feed-item and visibility
 * events, and observes the view model's fetch result. Becoming visible starts the timer and
 * restores the animation for the current status. currentTimeObserver moves status 0 to 1, a click
 * in status 1 requests the coins, and receiveResultObserver moves the status to 2 or 3.
 */
package com.ss.android.ugc.live.ad.detail.ui.block

import android.animation.Animator
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.ies.uikit.toast.CustomToast
import com.bytedance.ies.uikit.toast.ToastAnimation
import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.ad.SSAd
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2
import com.ss.android.ugc.live.ad.detail.excitation.model.ExcitationResult
import com.ss.android.ugc.live.ad.detail.excitation.repository.ExcitationViewModel
import com.ss.android.ugc.live.ad.detail.excitation.timer.ExcitationPlayerAdapter
import com.ss.android.ugc.live.ad.detail.excitation.timer.ExcitationTimer
import com.ss.android.ugc.live.detail.polaris.RoundCornerProgressBar
import com.ss.android.ugc.live.detail.ui.block.PendantBlock
import com.ss.android.ugc.live.feed.PrimaryFeedFragment
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.tools.utils.ClickGuard
import javax.inject.Inject
import org.json.JSONObject

class ExcitationBlock : PendantBlock() {

    @BindView(2131496677) lateinit var mExcitationRootView: RelativeLayout
    @BindView(R.layout.c6e) lateinit var mGoldCoinImage: LottieAnimationView
    @BindView(R.layout.hya) lateinit var mRootView: LinearLayout
    @BindView(2131497717) lateinit var mBubbleView: TextView

    /**
     * Set to true on the first call to newUserExcitationTipsShow whether or not the bubble
     * appeared, so the shared preference is read at most once per block instance.
     */
    private var hasShownTips: Boolean = false

    /**
     * True only when a render event arrives while this block's item is the playing media; reset to
     * false when the block is hidden.
     */
    @JvmField var isRendered: Boolean = false

    @JvmField var mAdItem: SSAd? = null

    @JvmField var mItem: Item? = null

    @JvmField var timerView: ExcitationTimer? = null

    @JvmField var viewModel: ExcitationViewModel? = null

    /**
     * Copied from the ad's inspireData.coin each time an ad feed item arrives.
     */
    @JvmField var mCoinNum: Int = 0

    /**
     * Counts success animation plays; animationListener replays the success animation until this
     * exceeds 1, then holds the last frame.
     */
    @JvmField var fetchSuccessAnimationCount = 0

    @Inject lateinit var detailConfig: PrimaryFeedFragment

    /**
     * Countdown length in milliseconds, 10000 by default; feedItemHandler may overwrite it, and it
     * serves as both the progress bar maximum and the threshold for timer ticks.
     */
    @JvmField var countDownTotalMills = (1000 * 10).toLong()

    @Inject lateinit var mPlayerManager: ListenableMediaPlayer

    @Inject lateinit var userCenter: IUserCenter

    /**
     * Chains the coin animations: each time one ends, the next is picked from the current
     * timerStatus. Status 0 has no branch, so the one-shot init animation simply stops.
     */
    @JvmField val animationListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            val status = mAdItem?.timerStatus
            if (status == 1) {
                startReceivableAnimation()
            } else if (status == 2) {
                if (fetchSuccessAnimationCount > 1) {
                    // 最后一次动画，设置progress为0.99，不关闭动画
                    mGoldCoinImage.progress = 0.99f
                } else {
                    playFetchSuccessAnimation(0f)
                }
            } else if (status == 3) {
                startFetchFailAnimation()
            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }

    /**
     * Receives elapsed play time from the timer. It acts only while the status is 0 and this item
     * is the media actually playing; in any other status it stops the timer.
     */
    @JvmField val currentTimeObserver: Observer<Long> = object : Observer<Long> {
        override fun onChanged(aLong: Long?) {
            if (mAdItem != null && mAdItem!!.timerStatus == 0) {
                if (mItem?.id == mPlayerManager.playingMedia?.id && aLong != null) {
                    // Example with a countdown of 7000: a tick of 7200 gives 7000 - 7200 < 0, so
                    // the status becomes 1, the bar fills and the receivable event is reported. A
                    // tick of exactly 7000 takes the else branch and waits for a later tick.
                    if (countDownTotalMills - aLong < 0) {
                        mAdItem?.timerStatus = 1
                        mView.findViewById<RoundCornerProgressBar>(R.id.g26).setProgress(countDownTotalMills.toInt())
                        stopAnimation()
                        startReceivableAnimation()
                        mockReceivable()
                    } else if (aLong > 0) {
                        // The value is compared directly with countDownTotalMills, which is the
                        // bar's max, so a tick of 3000 of 7000 shows the bar 3/7 full.
                        mView.findViewById<RoundCornerProgressBar>(R.id.g26).setProgress(aLong.toInt())
                        newUserExcitationTipsShow()
                    }
                }
            } else if (timerView != null) {
                timerView!!.stopTimer()
            }
        }
    }

    fun checkMGoldCoinImageInit(): Boolean = this::mGoldCoinImage.isInitialized

    /**
     * Reacts to the fragment's user-visible hint. Both branches are skipped while the
     * "event_media_video_pause" data is true, so a pause does not stop the timer or reset the bar.
     */
    private val userVisibleHintHandler: (Boolean) -> Unit = { userVisibleHint ->
        if (userVisibleHint && !getBoolean("event_media_video_pause")) {
            mView.findViewById<RoundCornerProgressBar>(R.id.g26).setMax(countDownTotalMills.toInt())
            // The listener and observer are attached on every show and removed on every hide,
            // which keeps them from stacking across visibility changes.
            mGoldCoinImage.addAnimatorListener(animationListener)
            timerView?.currentTime?.observe(lifeCyclerOwner, currentTimeObserver)

            val value = mAdItem?.timerStatus
            // Every time the block becomes visible while still counting, the init animation
            // replays and the show event is reported again.
            if (value == 0) {
                if(timerView != null){
                    timerView?.startTimer()
                }
                startInitAnimation()
                mockShow()
            } else if (value == 1) {
                mView.findViewById<RoundCornerProgressBar>(R.id.g26).setProgress(countDownTotalMills.toInt())
                startReceivableAnimation()
            } else if (value == 2) {
                mView.findViewById<RoundCornerProgressBar>(R.id.g26).setProgress(countDownTotalMills.toInt())
                // Loads the success animation and jumps to the same 0.99 frame the listener
                // freezes on, without playing it again.
                mGoldCoinImage.imageAssetsFolder = "images"
                mGoldCoinImage.setAnimation("excitation_fetch_success.json")
                mGoldCoinImage.progress = 0.99f
            } else if (value == 3) {
                mView.findViewById<RoundCornerProgressBar>(R.id.g26).setProgress(countDownTotalMills.toInt())
                startFetchFailAnimation()
            }
        }

        if (!userVisibleHint && !getBoolean("event_media_video_pause")) {
            if (timerView != null) {
                timerView?.stopTimer()
                timerView?.currentTime?.removeObserver(currentTimeObserver)
            }
            isRendered = false
            mGoldCoinImage.removeAnimatorListener(animationListener)
            // Only an unfinished countdown clears the bar; the other statuses keep it full.
            if (mAdItem?.timerStatus == 0) {
                mView.findViewById<RoundCornerProgressBar>(R.id.g26).setProgress(0)
            }
        }
    }

    /**
     * Stores the item and, for ads, derives the countdown. If inspireData.second lies strictly
     * between 0 and the video duration, the countdown is second × 1000. Otherwise a duration in
     * (3, 10] gives (duration − 3) × 1000, a duration ≤ 3 gives 1000, and a longer one keeps the
     * current value. Examples: second 15, duration 20 gives 15000; second 0, duration 8 gives
     * 5000.
     */
    private val feedItemHandler: (FeedItem?) -> Unit = {item ->
        mItem = item?.item
        if (AdHelper.isAD(item)) {
            mAdItem = AdHelper.fromFeed(item)
            // 设置倒计时总时间
            mCoinNum = mAdItem?.inspireData?.coin!!
            val video = mAdItem?.videoModel
            if (video != null) {
                val duration = video.duration
                if (mAdItem?.inspireData?.second!! > 0 && mAdItem?.inspireData?.second!! < duration) {
                    countDownTotalMills = mAdItem?.inspireData?.second?.toLong()!! * 1000
                } else {
                    if (duration <= 10 && duration > 3) {
                        countDownTotalMills = ((duration - 3) * 1000).toLong()
                    } else if (duration <= 3) {
                        countDownTotalMills = 1000
                    }
                }
            }
        }
    }

    /**
     * Parses the fetch result's logExtra as JSON and reports it before deciding. An
     * award_fetch_status of 1 counts as success; any other value sets status 3. Malformed JSON or
     * a missing key is swallowed by the catch, leaving the status unchanged.
     */
    private val receiveResultObserver: Observer<ExcitationResult> = object : Observer<ExcitationResult> {
        override fun onChanged(excitationResult: ExcitationResult?) {
            try {
                if (excitationResult != null) {
                    val jsonObject = JSONObject(excitationResult.logExtra)
                    mockSuccessOrFail(jsonObject)

                    if (jsonObject.getInt("award_fetch_status") == 1) {
                        getSuccess(excitationResult.toast)
                    } else {
                        if (mAdItem != null) {
                            mAdItem!!.timerStatus = 3
                        }
                        stopAnimation()
                        excitationCustomToast(excitationResult.toast)
                    }
                }
            } catch (e: Exception) {

            }

        }
    }

    private val playStateListener: ExcitationPlayerAdapter = object : ExcitationPlayerAdapter() {
        override fun onRender(renderTime: Long) {
            isRendered = mItem?.id == mPlayerManager.playingMedia?.id
        }
    }

    override fun getPendantType(): Int {
        return 4
    }

    /**
     * Picks the layout from inspireData.showPosition: 1 selects one layout, while any other value
     * or a non-ad item selects the other.
     */
    override fun getLayoutResource(): Int {
        val ssAd = AdHelper.fromFeed(getData(FeedItem::class.java))
        return if (ssAd?.inspireData != null && ssAd.inspireData.showPosition == 1) {
            R.layout.btt
        } else R.layout.bts
    }

    override fun getBlockTag(): String {
        return "ExcitationBlock"
    }

    override fun getBlockType(): BlockType {
        return BlockType.DefaultBlockType2
    }

    fun mockReceivable() {
        AdEventReporter2.onCommonEvent(context, mAdItem, "draw_ad", "othershow", "award_available", 6)
    }

    fun mockShow() {
        AdEventReporter2.onCommonEvent(context, mAdItem, "draw_ad", "othershow", "award_button", 6)
    }

    /**
     * Shows the new-user bubble and its border once per preference store, on the first progress
     * tick. The flag is written before the delayed hide, which clears both views after 3000 ms.
     */
    fun newUserExcitationTipsShow() {
        if (!hasShownTips) {
            if (!SharedPrefHelper.from(context).getBoolean(KEY_HAS_SHOWED, false)) {
                mBubbleView.text = SettingKeys.EXCITATION_BUBBLE_TEXT.value
                mBubbleView.visibility = View.VISIBLE
                val mBubbleBorderView = mView.findViewById<ImageView>(R.id.aw1)
                mBubbleBorderView.visibility = View.VISIBLE
                SharedPrefHelper.from(context).putEnd(KEY_HAS_SHOWED, true)

                handler.postDelayed(object : Runnable {
                    override fun run() {
                        val mBubbleBorderView = mView.findViewById<ImageView>(R.id.aw1)
                        mBubbleBorderView.visibility = View.GONE
                        mBubbleView.visibility = View.GONE
                    }
                }, 3000)
            }
        }

        hasShownTips = true
    }

    /**
     * Stops and detaches the timer and drops it, so later calls through timerView become no-ops.
     * The isInitialized check covers the case where the coin view was never bound.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (timerView != null) {
            timerView!!.stopTimer()
            timerView!!.currentTime.removeObserver(currentTimeObserver)
        }

        timerView = null
        mPlayerManager.removePlayStateListener(playStateListener)
        if (checkMGoldCoinImageInit()) {
            mGoldCoinImage.removeAnimatorListener(animationListener)
            mGoldCoinImage.cancelAnimation()
        }
    }

    fun startFetchFailAnimation() {
        mGoldCoinImage.loop(false)
        mGoldCoinImage.imageAssetsFolder = "images"
        mGoldCoinImage.setAnimation("excitation_fetch_fail.json")
        mGoldCoinImage.progress = 0f
        mGoldCoinImage.playAnimation()
    }

    /**
     * Chooses the init animation by iconTextIndex: 2 gives "three", 1 gives "one", and any other
     * value or missing data gives "two". It plays once from the start.
     */
    fun startInitAnimation() {
        mGoldCoinImage.loop(false)

        val inspireData = mAdItem?.inspireData
        if (inspireData?.iconTextIndex == 2) {
            mGoldCoinImage.setAnimation("excitation_init_three.json")
        } else if (inspireData?.iconTextIndex == 1) {
            mGoldCoinImage.setAnimation("excitation_init_one.json")
        } else {
            mGoldCoinImage.setAnimation("excitation_init_two.json")
        }
        mGoldCoinImage.progress = 0f
        mGoldCoinImage.playAnimation()
    }

    /**
     * Loops only frames 8 to 42 of the receivable animation.
     */
    fun startReceivableAnimation() {
        mGoldCoinImage.imageAssetsFolder = "images"
        mGoldCoinImage.loop(true)
        mGoldCoinImage.setAnimation("excitation_receivable_one.json")
        mGoldCoinImage.setMinFrame(8)
        mGoldCoinImage.setMaxFrame(42)
        mGoldCoinImage.playAnimation()
    }

    /**
     * Views are bound before any view access. The timer is created before the visibility
     * subscription so userVisibleHintHandler finds it on its first event.
     */
    override fun doOnViewCreated() {
        super.doOnViewCreated()
        ButterKnife.bind(this, mView)

        val inspireData = AdHelper.fromFeed(getData(FeedItem::class.java))
        if (inspireData?.inspireData?.showPosition == 0) {
            if (detailConfig.isOneDraw) {
                val params = mExcitationRootView.layoutParams as LinearLayout.LayoutParams
                // For showPosition 0 in the one-draw layout, the margins are set directly;
                // setMargins takes pixel values.
                params.setMargins(0, 68, 16, 0)
                mExcitationRootView.layoutParams = params
            }
        }

        register(getObservable(FeedItem::class.java)
                .subscribe(feedItemHandler))

        viewModel = getViewModel(ExcitationViewModel::class.java)

        timerView = ExcitationTimer(mPlayerManager)

        showPendant()
        putData("pendant_excitation_show", true)

        mPlayerManager.addPlayStateListener(playStateListener)

        if (viewModel != null && viewModel!!.receiveResult != null) {
            viewModel!!.receiveResult?.observe(lifeCyclerOwner, receiveResultObserver)
        }

        mView.findViewById<RoundCornerProgressBar>(R.id.g26).setProgress(0)

        register(getObservable("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.java)
                .subscribe(userVisibleHintHandler))
    }

    /**
     * Guarded against double clicks. Status 2 and 3 ignore the click, and status 0 only shows the
     * remaining time. Status 1, or no ad at all, goes to the fetch path.
     */
    @OnClick(value = [2131496677])
    fun onRootViewClicked() {
        if (!ClickGuard.isDoubleClick(R.id.b94)) {
            val status = mAdItem?.timerStatus
            if (status == 2 || status == 3) {
                // 已经领取过 或者领取失败 do nothing
            } else if (status == 0) {
                val gold = ResourceUtils.getString(R.string.c81,
                        ((countDownTotalMills - mPlayerManager.curPlayTime) / 1000 + 1).toString() + "")
                excitationCustomToast(gold)
                val jsonObject = JSONObject()
                // An early click is reported as a fetch event with status 2.
                jsonObject.put("award_fetch_status", 2)
                mockSuccessOrFail(jsonObject)
            } else {
                if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
                    val netErrorStr: String = context.getString(R.string.c7w)
                    excitationCustomToast(netErrorStr)
                    return
                }

                if (!userCenter.isLogin()) {
                    val extra = Bundle()
                    extra.putString("enter_from", getString("event_page"))
                    // Requires the item's author id, because `!!` throws without it.
                    extra.putLong("userId", mItem?.author()?.id!!)
                    extra.putString("encryptedId", mItem?.author()?.encryptedId)
                    val inspireData = mAdItem?.inspireData
                    if (inspireData != null) {
                        extra.putInt("flame_total", inspireData.coin)
                    }

                    GraphProvider.combinationGraph().provideILogin().login(activity, object : ILogin.Callback {
                        override fun onSuccess(user: IUser) {
                            // After a successful login the coin fetch runs without a second tap; a
                            // cancelled login does nothing.
                            viewModel?.getGoldCoin(mAdItem?.inspireData?.fetchInspireInfo)
                        }

                        override fun onCancel() {

                        }
                    }, ILogin.LoginInfo.builder(41).extraInfo(extra).build())
                    return
                }

                viewModel?.getGoldCoin(mAdItem?.inspireData?.fetchInspireInfo)
            }
        }
    }

    /**
     * Marks the award as fetched before cancelling the coin animation, so any listener callback
     * triggered by the cancel already sees status 2.
     */
    fun getSuccess(toast: String) {
        if (mAdItem != null) {
            mAdItem!!.timerStatus = 2
        }
        stopAnimation()
        excitationCustomToast(toast)
    }

    fun stopAnimation() {
        mGoldCoinImage.cancelAnimation()
    }

    fun mockSuccessOrFail(jsonObject: JSONObject) {
        AdEventReporter2.onCommonEvent(context, mAdItem, "draw_ad", "award_fetch", "click_award", 6, jsonObject)
    }

    /**
     * Shows a centred, non-swipeable toast that fades in and out; nothing is shown when there is
     * no context.
     */
    fun excitationCustomToast(toastStr: String) {
        if (context != null) {
            val toast = CustomToast(context, R.layout.hht)
            toast.setGravity(Gravity.CENTER).setScalable(false).setSwipeToDismiss(false)
                    .setShowAndHideAnimatorSet(ToastAnimation.showAlpha(toast.contentView),
                            ToastAnimation.hideAlpha(toast.contentView))
            toast.showToast(toastStr)
        }
    }

    /**
     * Plays frames 0 to 42 of the success animation once and bumps the counter that
     * animationListener uses to limit replays.
     */
    private fun playFetchSuccessAnimation(startProgress: Float) {
        mGoldCoinImage.loop(false)
        mGoldCoinImage.imageAssetsFolder = "images"
        mGoldCoinImage.setAnimation("excitation_fetch_success.json")
        mGoldCoinImage.setMinFrame(0)
        mGoldCoinImage.setMaxFrame(42)
        mGoldCoinImage.playAnimation()
        fetchSuccessAnimationCount++
    }

    companion object {
        /**
         * Shared-preference key that records that the new-user bubble has been shown.
         */
        private const val KEY_HAS_SHOWED = "excitation_block_has_showed"
    }
}
