/*
 * Shows a flash-collecting entry on the video detail page and drives it from playback, view-model
 * results and user clicks. The view starts hidden. Once the fragment reports it is visible, the
 * block listens to play progress, and after a set number of seconds it asks the view model for
 * flash info a single time. Info with a nonzero token shows the entry, plays a looping animation
 * and, the first time ever, a guide bubble. A click checks the network and login, then requests
 * the gift and hides the entry; the collect response updates the user's remaining count, shows a
 * dialog or toast, and logs events through mockFlash.
 */
package com.ss.android.ugc.live.detail.ui.flashblocks

import android.animation.Animator
import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.language.LanguageUtil
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.LitePopUpWindow
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.community.analytics.StringUtils2
import com.ss.android.ugc.live.flash.base.model.FlashCountInfo
import com.ss.android.ugc.live.flash.base.model.FlashReceiveResponse
import com.ss.android.ugc.live.flash.getflash.FlashInfoHolder
import com.ss.android.ugc.live.flash.getflash.FlashReceiveViewModel
import com.ss.android.ugc.live.flash.sendgetflame.FlashReceiveDialog
import com.ss.android.ugc.live.setting.SettingKeys2

import javax.inject.Inject

/**
 * @Description： 详情页领闪
 */
class FlashReceiveBlock : InjectableBlock2(), ListenableMediaPlayer.PlayProgressListener {
    /**
     * Persisted flag, false by default, set to true the first time the guide bubble is shown, so
     * the bubble appears at most once across sessions.
     */
    companion object {
        val firstPopUpReceiveShowed = PreferenceItem<Boolean>("flash_first_pop_up_get_show", false)
    }

    @Inject
    lateinit var login: ILogin
    @Inject
    lateinit var playManager: ListenableMediaPlayer
    @Inject
    lateinit var userCenter:IUserCenter
    /**
     * Starts true and is cleared on the first query; nothing here sets it back, so each block
     * instance queries flash info at most once.
     */
    var isRequestStart: Boolean = true
    lateinit var flameViewModel: FlashReceiveViewModel
    lateinit var lottieAnimationView: LottieAnimationView

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return inflater?.inflate(R.layout.hly, parent, false)
    }

    /**
     * The setting is in seconds and progress in milliseconds, so a setting of 5 means progress
     * must reach 5000. Progress from a playable whose id differs from this block's Media is
     * ignored, and nothing happens without Media data.
     */
    override fun onPlayProgress(playable: IPlayable?, progress: Long, duration: Long) {
        val currentMedia = getData(Media::class.java) ?: return
        if (progress >= (SettingKeys2.FLASH_VIDEO_START_REQUEST.value.toLong() * 1000)) {
            if (isRequestStart && playable?.id == currentMedia.id) {
                isRequestStart = false
                flameViewModel.queryFlameInfo(
                    currentMedia.id,
                    getString("enter_from")
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated() {
        super.onViewCreated()
        flameViewModel = getViewModel(FlashReceiveViewModel::class.java)
        lottieAnimationView = view.findViewById(R.id.exf)

        // Stays hidden until detectFlashShow receives info with a nonzero token.
        view.visibility = View.GONE
        view?.setOnClickListener(ViewClickListener {
            //如果网路不好，弹toast提示
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtils.centerToast(activity, R.string.k0t)
                return@ViewClickListener
            }
            onGetFlashClick(activity)
        })
        val lifeCycleFragment = fragment
        // Bound to the fragment's lifecycle; info is shown only while the fragment is resumed and
        // visible to the user, so fragments that are not on screen stay hidden.
        flameViewModel.flashInfo.observe(lifeCycleFragment,
            Observer<FlashCountInfo?> { b ->
                if (b != null && b.token != 0L) {
                    if (lifeCycleFragment.isResumed) {
                        if (lifeCycleFragment.userVisibleHint) detectFlashShow(b)
                    }
                }
            })
        collectFlashSet()
        // Each true visibility event registers this block for play progress and re-checks the
        // shared info in FlashInfoHolder, so the entry can reappear when the page comes back into
        // view.
        register(getObservable(
            "FRAGMENT_USE_VISIBLE_HINT",
            Boolean::class.java
        ).subscribe {
            if (it) {
                playManager.addOnPlayProgressListener(this)
                detectFlashShow(FlashInfoHolder.flashInfo)
            }
        })
    }

    /**
     * If the font asset fails to load, the exception is dropped and the text view keeps its
     * current typeface.
     */
    private fun applyCustomTypeface(textView: TextView?) {
        try {
            textView?.typeface = Typeface.createFromAsset(context.assets, "bignoodle_sim.ttf")
        } catch (e: Exception) {
        }
    }

    /**
     * Null info leaves visibility unchanged, a zero token hides the entry, and a nonzero token
     * shows it, starts the animation and logs flash_show.
     */
    fun detectFlashShow(b: FlashCountInfo?) {
        b?.let {
            if (it.token != 0L) {
                view.visibility = View.VISIBLE
                playFlashAnimation(
                    activity
                )
                mockFlash("flash_show")
            } else view.visibility = View.GONE
        }
    }

    /**
     * A nonzero flashCount logs a success event. A leftFlashCount of -1 leaves the current user's
     * count untouched, and any other value overwrites it. A popup in the response opens a dialog
     * whose dismissal shows a toast and whose button click is logged. A non-empty toast text is
     * shown as well.
     */
    fun collectFlashSet() {
        flameViewModel.flashCollectInfoPublish.observe(fragment,
            Observer<FlashReceiveResponse?> { t ->
                t?.let {
                    if (t.flashCount != 0) {
                        mockFlash("flash_receive_success")
                    }
                    if (t.leftFlashCount != -1L) {
                        val user = GraphProvider.combinationGraph().provideIUserCenter().currentUser()
                        user.flashInfo?.let { it ->
                            it.leftFlashCount = t.leftFlashCount
                        }
                    }
                    t.flashReceivePopup?.let { it ->
                        val media: Media = getData(Media::class.java)
                        val dialog = FlashReceiveDialog.newInstance(t.flashReceivePopup)
                        dialog.show(fragmentManager, "")
                        mockFlash("pm_flash_collectpopup_show")
                        dialog.setOnDismissListener {
                            IESUIUtils.displayToast(activity, R.string.jbo)
                        }
                        dialog.setButtonClickCallback {
                            mockFlash("pm_flash_collectpopup_click")
                        }
                    }
                    if (!TextUtils.isEmpty(t.toast)) {
                        IESUIUtils.displayToast(activity, t.toast)
                    }
                }
            })
    }


    /**
     * Removes the progress listener that is added when the fragment becomes visible.
     */
    override fun onDestroy() {
        super.onDestroy()
        playManager.removeOnPlayProgressListener(this)
    }

    //获闪埋点
    fun mockFlash(eventName:String){
        val media = getData(Media::class.java)
        val author = media?.author
        val eventBuilder = V3Utils.newEvent()
            .put("user_id", author?.id)
            .put("video_id", media?.id)
        eventBuilder.put("is_login", if (userCenter.isLogin) "1" else "0")
            .put("action_type", "drop")
            .putif(eventName == "flash_receive_success",FirstFlashReceiveConsumer )
            .submit(eventName)
    }
    //播放闪礼动画
    private fun playFlashAnimation(activity: FragmentActivity) {
        // Any exception here is dropped, which also skips the custom font and the guide bubble
        // check below.
        try {
            lottieAnimationView.run {
                this.setImageAssetsFolder("images")//设置图片文件夹路径
                this.setAnimation("flash_get_animation.json")//设置json文件
                this.loop(true)//true无限循环
                // onAnimationRepeat fires each time a cycle ends and the next one begins. When
                // count reaches 3, after three full cycles, the animation is cancelled, so the
                // infinite loop ends there.
                var count = 0
                this.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        if (++count >= 3) {
                            lottieAnimationView.cancelAnimation()
                        }
                    }
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
                this.playAnimation()
                // The custom font is applied only when the app language is en or zh.
                if (StringUtils2.equalIgnoreCase("en", LanguageUtil.getLanguage())
                    || StringUtils2.equalIgnoreCase("zh", LanguageUtil.getLanguage())) {
                    applyCustomTypeface(view.findViewById(R.id.aq1))
                }
                detectPopupGuideShow()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The flag is saved before the bubble is built, so a failure while showing it does not lead to
     * a retry. FLASH_RECEIVE_POP_UP_SHOW is true while the bubble is up and false after it is
     * dismissed, so other blocks reading this data can react.
     */
    fun detectPopupGuideShow() {
        if (!firstPopUpReceiveShowed.value) {
            firstPopUpReceiveShowed.value = true
            putData("FLASH_RECEIVE_POP_UP_SHOW", true)
            val receiveCollect = FlashBlocksInflaterProvider.createInflater(activity)
                .inflate(R.layout.bsg, null, false)
            // The bubble is centred horizontally on the animation view, with its arrow at 30%
            // across the bubble. It dismisses itself after 5000 ms or on a touch outside.
            val popUpWindow = LitePopUpWindow().setTargetAlignPosition(0.5f) //左右居中对齐
                .setMarginToTarget(ResourceUtils.dp2Px(2f))//气泡三角和箭头间距
                .setPositionRelateToTarget(0)
                .setContentAlignPosition(0.3f)//箭头在气泡中的相对位置
                .setShowDuration(5000) //5秒后自动消失
                .setOutSideTouchable(true)
                .setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        putData("FLASH_RECEIVE_POP_UP_SHOW", false)
                    }
                })
            popUpWindow.show(lottieAnimationView, receiveCollect, -2, -2)
            V3Utils.newEvent().putEventType(V3Utils.TYPE.SHOW)
                .putEventPage("video_detail")
                .submit("pm_flashguideanimation_show")
        }
    }

    fun onGetFlashClick(activity: FragmentActivity) {
        // A logged-out user is sent to login with the flash source extras. On success the method
        // calls itself again, now taking the logged-in branch. Cancelling does nothing.
        if (!userCenter.isLogin) {
            val b = Bundle()
            b.putString("source", "flash")
            b.putString("enter_from", "video_detail")
            b.putString("action_type", "flash_receive")
            login.login(
                activity, object : ILogin.Callback {
                    override fun onCancel() {
                    }

                    override fun onSuccess(user: IUser) {
                        onGetFlashClick(activity)
                    }
                }, ILogin.LoginInfo.builder(12)
                    .promptMsg(CoreSettingKeys.getFlashPropertNewText())
                    .promptImg(CoreSettingKeys.getFlashNewUrl())
                    .extraInfo(b)
                    .build()
            )
        } else {
            // The gift is requested only when Media data exists, but the entry is hidden either
            // way, so it cannot be tapped twice.
            getData(Media::class.java)?.let { media -> flameViewModel.getFlashGift(getString("enter_from"), media.id) }//获取闪
            view.visibility = View.GONE
        }
    }
}
