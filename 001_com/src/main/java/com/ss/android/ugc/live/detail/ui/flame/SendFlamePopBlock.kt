/*
 * Shows a centered popup with a running count and Lottie effects while flames are sent on the
 * detail page. When the fragment's visible hint first arrives, initSendToast inflates the popup
 * view and subscribes to three events. An animate-show event opens the window. Each count event
 * updates the number and picks which Lottie effects play. A last-click event fades the view out
 * and dismisses it. The popup view is inflated once and reused, a new PopupWindow is built on each
 * show, and state flags carry over from one count event to the next.
 */
package com.ss.android.ugc.live.detail.ui.flame

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.Message
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.live.WeakHandler
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.flameapi.util.FlameConstants
import com.ss.android.ugc.live.detail.ui.block.AbstractViewBlock

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class SendFlamePopBlock : AbstractViewBlock() {

    /**
     * 动画状态记录
     */
    var firstInit = false
    /**
     * Set once the count reaches GOLD_LIGHT_UP_TIMES, so the second-stage effect starts only once
     * per popup; firstFlameMainPopShow clears it.
     */
    var initFlameSecondAni = false
    /**
     * Flipped on every count event, so the effects after the first send alternate between the two
     * sparkle views.
     */
    var sparkleLastV1 = false

    /**
     * Holds the most recent fade-out; each last-click event replaces it with a new animator.
     */
    var playOutAnimator: ObjectAnimator? = null

    override fun getBlockTag(): String {
        return "send_ani_block"
    }

    override fun getBlockType(): BlockType {
        return BlockType.DefaultBlockType2
    }

    /**
     * Returns no view because the block draws its UI in a PopupWindow rather than in the page
     * layout.
     */
    override fun provideView(): View? {
        return null
    }

    override fun doOnViewCreated() {
        // initSendToast runs on every visible-hint value, true or false, but only does work the
        // first time because of firstInit; a false value also hides and dismisses the popup.
        getObservable("FRAGMENT_USE_VISIBLE_HINT",
            Boolean::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Boolean> { t ->
            t?.let { initSendToast() }
            if (!t) {
                onDestoryPopView()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestoryPopView()
    }

    var mainHandler = WeakHandler(Looper.getMainLooper(), NoopMessageHandler())


    /**
     * Hides the view and dismisses the current window. Both calls tolerate null, so this can run
     * before any popup was shown, and firstFlameMainPopShow uses it to drop the previous window.
     */
    fun onDestoryPopView() {
        popUpView?.visibility = View.GONE
        popUpWindow?.dismiss()
    }

    var popUpWindow: PopupWindow? = null
    var popUpView: View? = null

    /**
     * 弹出送火弹窗并播放动画
     */
    fun firstFlameMainPopShow() {
        // Drops any earlier window before building a new one, so a repeated show does not leave
        // the old window open; the view itself is reused and made visible again.
        onDestoryPopView()
        popUpView?.visibility = View.VISIBLE
        setTypeFace(popUpView?.findViewById<TextView>(R.id.b3f))
        // Builds a square window of POP_SIZE dp on each side and shows it at the center of the
        // activity's decor view.
        popUpWindow = PopupWindow(popUpView, ResourceUtils.dp2Px(POP_SIZE), ResourceUtils.dp2Px(POP_SIZE))
        popUpWindow?.setBackgroundDrawable(BitmapDrawable())
        popUpWindow?.isOutsideTouchable = false
        popUpWindow?.isFocusable = false
        popUpWindow?.showAtLocation(mParent.getActivity<FragmentActivity>().window.decorView, Gravity.CENTER, 0, 0)

        // Lets the second-stage effect fire again in this new popup when the count reaches
        // GOLD_LIGHT_UP_TIMES.
        initFlameSecondAni = false
        popUpView?.findViewById<LottieAnimationView>(R.id.ank)?.loop(false)
        popUpView?.findViewById<LottieAnimationView>(R.id.ank)?.playAnimation()
    }

    fun initSendToast() {
        // Makes sure the view is inflated and the three event subscriptions are made only once,
        // however many visible-hint values arrive.
        if (!firstInit) {
            firstInit = true
            if (popUpView == null) {
                popUpView =
                    inflateView(FlameSecondaryInflaterProvider.createInflater(context), R.layout.bym, null, false)
            }

            val animateType = ExperimentConfigs.getDetailFlameAnimateType(true)
            // Only animate type 2 keeps the number container visible; a null or any other value
            // hides it, matching the early return in scaleOutNumAnimate.
            if (null == animateType || animateType != 2) {
                val popView = popUpView?.findViewById<LinearLayout>(R.id.b3g)
                popView?.visibility = View.GONE
            }

            getObservableNotNull(FlameConstants.FLAME_DETAIL_SEND_FLAME_COUNT,
                Long::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<Long> { afterCount ->
                        popUpView?.alpha = 1f
                        // The alpha reset on the line above undoes an earlier fade-out, which
                        // leaves the view fully transparent.
                        popUpView?.findViewById<TextView>(R.id.b3f)?.text = afterCount.toString()
                        scaleOutNumAnimate(afterCount)

                        // Example: counts 1 to 4 keep the gold view hidden. At 5 it is shown and
                        // played once, and later counts such as 6 or 7 skip both branches because
                        // the flag is already set.
                        if (!initFlameSecondAni && afterCount >= GOLD_LIGHT_UP_TIMES) {
                            initFlameSecondAni = true
                            popUpView?.findViewById<LottieAnimationView>(R.id.anc)
                                ?.useHardwareAcceleration()
                            popUpView?.findViewById<LottieAnimationView>(R.id.ao2)
                                ?.useHardwareAcceleration()
                            popUpView?.findViewById<LottieAnimationView>(R.id.ao3)
                                ?.useHardwareAcceleration()
                            popUpView?.findViewById<LottieAnimationView>(R.id.aoc)
                                ?.useHardwareAcceleration()

                            popUpView?.findViewById<LottieAnimationView>(R.id.anc)
                                ?.visibility = View.VISIBLE
                            popUpView?.findViewById<LottieAnimationView>(R.id.anc)
                                ?.playAnimation()
                        } else if (afterCount < GOLD_LIGHT_UP_TIMES) {
                            popUpView?.findViewById<LottieAnimationView>(R.id.anc)?.let {
                                popUpView?.findViewById<LottieAnimationView>(R.id.anc)
                                    ?.visibility = View.INVISIBLE
                            }
                        }

                        // The first send plays its own effect. From the second send on, the view
                        // for 1 is hidden, and the aoc effect plays together with one of two
                        // sparkle views.
                        if (afterCount == 1L) {
                            popUpView?.findViewById<LottieAnimationView>(R.id.ao1)?.let {
                                popUpView?.findViewById<LottieAnimationView>(R.id.ao1)
                                    ?.visibility = View.VISIBLE
                            }
                            popUpView?.findViewById<LottieAnimationView>(R.id.ao1)
                                ?.playAnimation()
                        } else {
                            popUpView?.findViewById<LottieAnimationView>(R.id.ao1)?.let {
                                popUpView?.findViewById<LottieAnimationView>(R.id.ao1)
                                    ?.visibility = View.GONE
                            }

                            popUpView?.findViewById<LottieAnimationView>(R.id.aoc)
                                ?.playAnimation()

                            if (sparkleLastV1) {
                                popUpView?.findViewById<LottieAnimationView>(R.id.ao2)?.let {
                                    popUpView?.findViewById<LottieAnimationView>(R.id.ao2)
                                        ?.visibility = View.VISIBLE
                                }
                                popUpView?.findViewById<LottieAnimationView>(R.id.ao2)
                                    ?.playAnimation()
                            } else {
                                popUpView?.findViewById<LottieAnimationView>(R.id.ao3)?.let {
                                    popUpView?.findViewById<LottieAnimationView>(R.id.ao3)
                                        ?.visibility = View.VISIBLE
                                }
                                popUpView?.findViewById<LottieAnimationView>(R.id.ao3)
                                    ?.playAnimation()
                            }
                        }
                        // Trace: count 1 flips false to true, count 2 plays ao2 and flips it back,
                        // count 3 plays ao3, and so on.
                        sparkleLastV1 = !sparkleLastV1
                    },
                    Consumer<Throwable> { t -> t.printStackTrace() }
                )

            // 开启弹窗动画
            getObservableNotNull(FlameConstants.FLAME_DETAIL_SEND_ANIMATE_SHOW,
                Int::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
                Consumer<Int> { t ->
                    if (popUpView == null || popUpView?.visibility != View.VISIBLE) {
                        // Opens only when no popup view exists or it is hidden, so show events
                        // that arrive while the popup is visible are ignored.
                        firstFlameMainPopShow()
                    }
                })
            // 送火结束逻辑
            getObservableNotNull(FlameConstants.FLAME_DETAIL_SEND_LAST_CLICK,
                Int::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Int> { _ ->
                playOutAnimation(popUpView)
            })
        }
    }

    fun setTypeFace(textView: TextView?) {
        if (textView != null) {
            // A font that fails to load is swallowed, leaving the text view with its existing
            // typeface.
            try {
                val tf = Typeface.createFromAsset(context.assets, "bignoodle_sim.ttf")
                textView.typeface = tf
            } catch (e: Exception) {

            }
        }
    }

    fun playOutAnimation(popUpView: View?) {
        popUpView?.let {
            // Fades the given view from opaque to transparent over THREE_HUNDRED ms; the end
            // listener then hides and dismisses the popup.
            playOutAnimator = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f)
            playOutAnimator?.duration = THREE_HUNDRED
            playOutAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    onDestoryPopView()
                }
            })
            playOutAnimator?.start()
        }
    }

    /**
     * 缩放数字动画
     */
    fun scaleOutNumAnimate(afterCount: Long) {
        // Same experiment check as in initSendToast: without type 2 the number container is
        // hidden, so no animation runs.
        val animateType = ExperimentConfigs.getDetailFlameAnimateType(true)
        if (null == animateType || animateType != 2) {
            return
        }

        val animateViews = ArrayList<View?>()
        val flame_num_iv = popUpView?.findViewById<LinearLayout>(R.id.b3g)
        animateViews.add(flame_num_iv)

        var animatorSet: Animator? = null
        val animatorList = mutableListOf<Animator>()

        animatorSet = AnimatorSet()
        // The list holds a single view. A null entry is skipped, which leaves the set empty, so
        // starting it shows nothing.
        for (view in animateViews) {
            view?.let {
                // Each count pops the number in: scale shrinks from 1.5 to 1 while alpha rises
                // from 0 to 1, all three together over 500 ms.
                val flame_animatorX = ObjectAnimator.ofFloat(view, "scaleX", SCALE_TOP_RATE, 1f)
                val flame_animatorY = ObjectAnimator.ofFloat(view, "scaleY", SCALE_TOP_RATE, 1f)
                val flame_alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

                flame_animatorX.duration = HALF_THOUSAND
                flame_animatorY.duration = HALF_THOUSAND
                flame_alpha.duration = HALF_THOUSAND
                animatorList.add(flame_animatorX)
                animatorList.add(flame_animatorY)
                animatorList.add(flame_alpha)
            }
        }
        animatorSet.playTogether(animatorList)
        animatorSet.start()
    }

    /**
     * Ignores every message; it only gives mainHandler a non-null handler.
     */
    class NoopMessageHandler : WeakHandler.IHandler {
        override fun handleMsg(msg: Message?) {

        }
    }

    companion object {
        val TAG = "log_flame_send_pop"
        val GOLD_LIGHT_UP_TIMES = 5  // 连送达到此次数后开启第二段动画
        val THREE_HUNDRED = 300L     // 300毫秒
        val HALF_THOUSAND = 500L     // 500毫秒的渐变动画
        val FIRST_TIME_DE = 500L
        val SCALE_TOP_RATE = 1.5f
        val HALF_ONE = 0.5f

        val POP_SIZE = 270f          // pop的width和height大小
        val MARGIN_TARGIN = 150f
        val SCALE_OUT_DELAY = 1600L
    }
}
