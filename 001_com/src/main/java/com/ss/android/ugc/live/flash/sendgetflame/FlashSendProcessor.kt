/*
 * Manages a send-flash button that takes the follow button's place once the viewer follows a
 * video's author. initFlashSendView inflates the button into the given group and wires its click
 * to a network check and a view-model send request. It also observes the view model's send results
 * to log success or fail events, store the remaining count, and show toasts and dialogs.
 * followAuthorStatusChange later swaps visibility between the follow view and the button, and
 * showBalanceAnim plays a one-off animation that reveals the remaining balance. initFlashSendView
 * must get past its guard before the other methods run, because only it assigns the lateinit
 * sendViewModel and flashButtonView.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.LitePopUpWindow
import com.ss.android.ugc.live.flash.base.BaseFlashView
import com.ss.android.ugc.live.flash.base.model.FlashSendInfo
import com.ss.android.ugc.live.flash.info.FlashSendView
import com.ss.android.ugc.live.setting2.PreferenceKeys
import com.ss.android.ugc.live.tools.utils.ClickGuard

import dagger.MembersInjector

import io.reactivex.functions.Consumer

import javax.inject.Inject

class FlashSendProcessor(injector: MembersInjector<FlashSendProcessor>) : BaseFlashView(), FlashSendView {
    /**
     * When true, showSendFlashButton and checkShowPopupWindowToTarget do nothing, so this class
     * neither reveals the button nor schedules the guide popup.
     */
    private var sendToStrangerEnabled = false


    /**
     * Set by the MembersInjector in init; supplies login state and the remaining count read by
     * showBalanceAnim.
     */
    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * Assigned only inside initFlashSendView; reading either field earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sendViewModel: FlashSendViewModel
    lateinit var flashButtonView: View
    /**
     * Stays null until initFlashSendView runs; while null, showBalanceAnim does nothing.
     */
    var sendFlashButtonRoot: ViewGroup? = null
    var followRoot: View? = null

    /**
     * Holds the last AnimatorSet started by showBalanceAnim, so a new run is refused while that
     * one is still running.
     */
    var animator: Animator? = null

    /**
     * Set to true once a balance animation is scheduled, and from then on showBalanceAnim returns
     * early; only changeShowFlagWhileInvisible clears it.
     */
    private var showFlagWhileInvisible = false

    /**
     * Injection happens at construction, so userCenter is set before any interface method can be
     * called.
     */
    init {
        injector.injectMembers(this)
    }

    /**
     * Re-arms showBalanceAnim so the balance animation can play again.
     */
    override fun changeShowFlagWhileInvisible() {
        showFlagWhileInvisible = false
    }

    override fun vigoSendFlashToStrangerEnable(isEnable: Boolean) {
        sendToStrangerEnabled = isEnable
    }

    /**
     * Only makes the group visible; callers hide it themselves in the not-following branches.
     */
    private fun showSendFlashButton() {
        if (!sendToStrangerEnabled) {
            sendFlashButtonRoot?.visibility = View.VISIBLE
        }
    }

    private fun getFlashButtonLayoutId(isNew: Boolean): Int {
        return if (isNew) {
            R.layout.bsh
        } else {
            R.layout.hm0
        }
    }

    /**
     * A missing flashInfo gives a count of -1, which fails the ten-or-more check below, so no
     * animation runs.
     */
    override fun showBalanceAnim(delayTime: Long) {
        val currentUser: IUser = userCenter.currentUser()
        val flashCount = currentUser.flashInfo?.leftFlashCount ?: -1L
        val sendFlashAnimationStyle = ExperimentConfigs.getSendFlashAnimationStyle(true)
        val animatorRunning = animator?.isRunning ?: false
        val infoNull = sendFlashButtonRoot == null
        Log.d("FlashSendProcessor", "$flashCount, ${sendFlashAnimationStyle}, ${showFlagWhileInvisible}, ${userCenter.isLogin}, ${animatorRunning}, ${delayTime}, ${infoNull}")

        // Because && binds tighter than ||, this returns when the experiment style is exactly 0 or
        // when an animation was already scheduled.
        if (sendFlashAnimationStyle != null && sendFlashAnimationStyle == 0 || showFlagWhileInvisible) {
            return
        }
        // Requires a logged-in user, no animation in progress, at least 10 remaining, and an
        // attached button root.
        if (userCenter.isLogin && !animatorRunning && flashCount >= 10 && !infoNull) {
            showFlagWhileInvisible = true

            val sendTextHolder: LinearLayout = flashButtonView.findViewById(R.id.aor)
            val sendBalanceHolder: LinearLayout = flashButtonView.findViewById(R.id.aoh)
            val sendBalance: TextView = sendBalanceHolder.findViewById(R.id.aoi)

            // The count is capped for display: 42 shows as "42", while 1500 shows as "999+".
            sendBalance.text = if (flashCount <= 999) {
                ResourceUtils.getString(R.string.d1m, "$flashCount")
            } else {
                ResourceUtils.getString(R.string.d1m, "999+")
            }

            // Widen the send text to show the balance, cross-fade back after a pause, then shrink it again
            flashButtonView.post {
                val sentViewLeft = flashButtonView.left
                val sentViewTop = flashButtonView.top
                val sentViewBottom = flashButtonView.bottom
                val sendTextRight = sendTextHolder.right
                val balanceRight = sendBalanceHolder.right

                // This runs last and shrinks the text holder's right edge from balanceRight back
                // to sendTextRight over 300 ms.
                val balanceEndAnim =
                        ValueAnimator.ofInt(balanceRight, sendTextRight)
                balanceEndAnim.duration = 300
                balanceEndAnim.addUpdateListener { animation: ValueAnimator ->
                    sendTextHolder.layout(sentViewLeft,
                            sentViewTop,
                            animation.animatedValue as Int,
                            sentViewBottom)
                }

                // The value falls from 1 to 0, so the send text fades back in while the balance
                // fades out, after a 1500 ms hold on the balance.
                val textHide = ValueAnimator.ofFloat(1f, 0f)
                textHide.duration = 300
                textHide.startDelay = 1500
                textHide.addUpdateListener { animation: ValueAnimator ->
                    val value = animation.animatedValue as Float
                    sendTextHolder.alpha = 1 - value
                    sendBalanceHolder.alpha = value
                }

                // This runs second and fades the send text out while the balance fades in over 300
                // ms.
                val numberShowAnim =
                        ValueAnimator.ofFloat(0f, 1f)
                numberShowAnim.duration = 300
                numberShowAnim.addUpdateListener { animation: ValueAnimator ->
                    val value = animation.animatedValue as Float
                    sendTextHolder.alpha = 1 - value
                    sendBalanceHolder.alpha = value
                }

                // This runs first: after delayTime it widens the text holder from sendTextRight to
                // balanceRight by calling layout() directly. The left, top and bottom values are
                // the ones captured from flashButtonView.
                val balanceTransitionAnim =
                        ValueAnimator.ofInt(sendTextRight, balanceRight)
                balanceTransitionAnim.duration = 300
                balanceTransitionAnim.startDelay = delayTime
                balanceTransitionAnim.addUpdateListener { animation: ValueAnimator ->
                    sendTextHolder.layout(sentViewLeft,
                            sentViewTop,
                            animation.animatedValue as Int,
                            sentViewBottom)
                }

                // The stages play one after another, so the total time is delayTime + 300 + 300 +
                // 1500 + 300 + 300. For example, a delayTime of 1000 gives 3700 ms. The set is
                // stored in animator so the running check sees it.
                AnimatorSet().apply {
                    playSequentially(balanceTransitionAnim, numberShowAnim, textHide, balanceEndAnim)
                    start()
                }.also {
                    animator = it
                }
            }
        }
    }


    /**
     * Adds is_first, enter_from (empty when there is no map or key) and is_follow to the success
     * event. is_follow is 1 only for followStatus 1 or 2. The first-success preference is then set
     * to 0, so every later success reports 0.
     */
    private class FlashSuccessConsumer(private val mockMap: Map<String, String>?,
                                       private val author: User)
        : Consumer<V3Utils.EventBuilder> {
        @Throws(Exception::class)
        override fun accept(eventBuilder: V3Utils.EventBuilder) {
            val isFirst = PreferenceKeys.IS_FIRST_GIVE_FLASH_SUCCESS.value
            eventBuilder.put("is_first", isFirst)
                    .put("enter_from", mockMap?.get("enter_from") ?: "")
                    .put("is_follow", if (author.followStatus == 1 || author.followStatus == 2) 1 else 0)
            PreferenceKeys.IS_FIRST_GIVE_FLASH_SUCCESS.value = 0
        }
    }

    /**
     * Marks the guide as shown right away but shows the popup 500 ms later, and only when the view
     * model asks for the guide.
     */
    fun checkShowPopupWindowToTarget(activity: FragmentActivity, target: View) {
        if (!sendToStrangerEnabled) {
            if (sendViewModel.isShowSendPopupGuide) {
                sendViewModel.sendPopupGuideShow = true
                target.postDelayed(FlashGuidePopupTask(activity, target), 500)
            }
        }

    }

    /**
     * Builds a popup from an inflated layout that accepts outside touches and shows for 5000 ms.
     * It is aligned using a 192 dp content width and placed 5 dp from the target. Tapping the
     * popup dismisses it, and each run logs give_flash_popup_show.
     */
    private class FlashGuidePopupTask(private val activity: FragmentActivity,
                                      private val targetView: View) : Runnable {

        override fun run() {
            val sendButtonWidth = ResourceUtils.dp2Px(192f)
            val popupView = FlashLayoutInflaterFactory2.createLayoutInflater(activity).inflate(R.layout.hm1, null)
            val popupWindow = LitePopUpWindow()
                    .setOutSideTouchable(true)
                    .setShowDuration(5000L)
                    .setPositionRelateToTarget(0)
                    .setContentAbsoluteAlignPosition(sendButtonWidth, true)
            popupWindow.setMarginToTarget(ResourceUtils.dp2Px(5f))
            popupWindow.setOnClickListener(PopupDismissListener(popupWindow))
                    .show(targetView, popupView)
            V3Utils.newEvent().submit("give_flash_popup_show")
        }

        private class PopupDismissListener(private val popupWindow: LitePopUpWindow) : View.OnClickListener {

            override fun onClick(v: View?) {
                popupWindow.dismiss()
            }
        }
    }

    /**
     * Builds the shared event fields user_id, video_id, enter_from and is_follow, then returns
     * without submitting. The caller adds reason and is_first and submits give_flash_fail.
     */
    fun getMockFlashCommonPara(media: Media, mockMap: Map<String, String>?): V3Utils.EventBuilder {
        val eventBuilder = V3Utils.newEvent()
        val author: User = media.author
        if (author != null) {
            eventBuilder.put("user_id", author.id)
        }
        if (media != null) {
            eventBuilder.put("video_id", media.getId())
        }
        val enterFrom = mockMap?.get("enter_from") ?: ""
        eventBuilder.put("enter_from", enterFrom)
                .put("is_follow", if (author.followStatus == 1 || author.followStatus == 2) 1 else 0)
        return eventBuilder
    }

    /**
     * Logs an event under module "video" and page "video_detail". The success consumer goes to
     * putif with a condition that is true only for give_flash_success, so only that event name is
     * meant to get the extra fields.
     */
    fun mockFlash(eventName: String,
                  media: Media,
                  mockMap: Map<String, String>? = null) {
        val eventBuilder = V3Utils.newEvent()
        val author: User = media.author
        if (author != null) {
            eventBuilder.put("user_id", author.id)
        }
        if (media != null) {
            eventBuilder.put("video_id", media.getId())
        }
        eventBuilder.putModule("video")
        eventBuilder.putEventPage("video_detail")
                .putif(eventName == "give_flash_success", FlashSuccessConsumer(mockMap, author))
        eventBuilder.submit(eventName)
    }

    /**
     * Returns early without a host activity or an author. The setup block runs only while isInit
     * is false, which it sets to true, and only when the author's flashInfo enables sending.
     */
    override fun initFlashSendView(fragment: Fragment, viewModelFactory: ViewModelFactory, media: Media,
                                   followBtn: View, sendFlashButtonGroup: ViewGroup,
                                   originIsFollow: Boolean, mockMap: Map<String, String>?, isNew: Boolean) {
        if (fragment.activity == null || media.author == null) {
            return
        }
        val targetUser: User = media.author

        // add indeed send flash button here
        if (targetUser.flashInfo?.isEnableSendFlash == true && isI18n() && !isInit) {
            isInit = true
            // The view model is scoped to the fragment, so the observer below receives results
            // from that same instance.
            sendViewModel = ViewModelProviders.of(fragment, viewModelFactory)
                    .get(FlashSendViewModel::class.java)
            this.sendFlashButtonRoot = sendFlashButtonGroup
            this.followRoot = followBtn
            val flashSendButtonView = FlashLayoutInflaterFactory.createLayoutInflater(fragment.activity)
                    .inflate(getFlashButtonLayoutId(isNew), null)
            this.sendFlashButtonRoot?.addView(flashSendButtonView)
            // Each tap logs a click. When offline, it logs a network failure, shows a toast and
            // stops. Otherwise it sends unless ClickGuard reports a double click.
            flashSendButtonView.setOnClickListener {
                mockFlash("give_flash_click", media)

                if (!NetworkUtils.isNetworkAvailable(fragment.activity)) {
                    getMockFlashCommonPara(media, mockMap)
                            .apply {
                                put("reason", "network")
                                        .put("is_first", PreferenceKeys.IS_FIRST_GIVE_FLASH_FAIL.value)
                                PreferenceKeys.IS_FIRST_GIVE_FLASH_FAIL.value = 0
                            }
                            .submit("give_flash_fail")
                    ToastUtils.centerToast(fragment.activity, R.string.k0t)
                    return@setOnClickListener
                }

                if (!ClickGuard.isDoubleClick(R.id.exg)) {
                    sendViewModel.sendFlashStart(targetUser.id,
                            mockMap?.get("enter_from") ?: "", media.id)
                }
            }
            this.flashButtonView = flashSendButtonView

            // Results are handled only while fragment.userVisibleHint is true; any that arrive
            // while it is false are dropped. A flashCount other than 0 counts as a success, and 0
            // counts as a failure with errReason.
            sendViewModel.sendInfo.observe(fragment, Observer<FlashSendInfo> {
                if (it != null && fragment.userVisibleHint) {
                    if (it.flashCount != 0) {
                        mockFlash("give_flash_success", media, mockMap)
                    } else {
                        getMockFlashCommonPara(media, mockMap)
                                .apply {
                                    put("reason", it.errReason)
                                            .put("is_first", PreferenceKeys.IS_FIRST_GIVE_FLASH_FAIL.value)
                                    PreferenceKeys.IS_FIRST_GIVE_FLASH_FAIL.value = 0
                                }
                                .submit("give_flash_fail")
                    }
                    // A flashLeft of -1 leaves the stored remaining count unchanged.
                    if (it.flashLeft != -1L) {
                        GraphProvider.combinationGraph().provideIUserCenter().currentUser().flashInfo?.leftFlashCount = it.flashLeft
                    }
                    if (!TextUtils.isEmpty(it.toast)) {
                        IESUIUtils.displayToast(fragment.activity, it.toast)
                    }
                    if (it.popupInfo != null) {
                        // popupType 1 maps to dialog type 2 and logs pm_give_flashpopup events,
                        // including clicks. Any other type maps to 3 and logs only
                        // pm_give_levelup_show.
                        val type = if (it.popupType == 1L) {
                            2
                        } else {
                            3
                        }
                        val dialog = FlashCommonDialog.newInstance(type, targetUser, it.popupInfo.title, it.popupInfo.description,
                                it.popupInfo.buttonText, it.popupInfo.url)
                        dialog.show(fragment.activity!!.supportFragmentManager, "send")
                        dialog.setButtonClickCallback(object : ButtonClickCallback {
                            override fun callback() {
                                if (it.popupType == 1L) {
                                    mockFlash("pm_give_flashpopup_click", media)
                                }
                            }
                        })
                        if (it.popupType == 1L) {
                            mockFlash("pm_give_flashpopup_show", media)
                        } else {
                            mockFlash("pm_give_levelup_show", media)
                        }
                    }
                }
            })

            // Sets the starting state: when the viewer already follows the author, the follow view
            // is hidden and the send group is shown, and otherwise the reverse.
            if (targetUser.flashInfo?.isEnableSendFlash == true && originIsFollow) {
                this.followRoot?.visibility = View.GONE
                showSendFlashButton()
                checkShowPopupWindowToTarget(fragment.activity!!, this.sendFlashButtonRoot!!)
            } else {
                this.followRoot?.visibility = View.VISIBLE
                this.sendFlashButtonRoot?.visibility = View.GONE
            }
        }
    }

    /**
     * When isFollow is true, sendFlashButtonRoot must already be set, since the !! throws on null.
     */
    override fun followAuthorStatusChange(isFollow: Boolean, fragmentActivity: FragmentActivity, media: Media) {
        if (isFollow) {
            followRoot?.visibility = View.GONE
            showSendFlashButton()
            checkShowPopupWindowToTarget(fragmentActivity, sendFlashButtonRoot!!)
        } else {
            followRoot?.visibility = View.VISIBLE
            sendFlashButtonRoot?.visibility = View.GONE
        }
    }

    companion object
}
