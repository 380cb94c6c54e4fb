/*
 * Shows guide bubble popups by picking a BubbleStrategy for each position. It holds a show back
 * while the host is paused or the splash is on screen. showBubble either dispatches at once or
 * stores a single PendingBubbleEvent, and onResume and the splash lifecycle event replay that
 * event. Dispatch moves to the main thread through BubbleShowConsumer, which calls back into
 * showInternal. showInternal sets up one reusable LitePopUpWindow per position and then notifies
 * the strategy.
 */
package com.ss.android.ugc.live.main.bubble

import android.content.Context
import android.view.View
import com.ss.android.ugc.core.splash.SplashService
import com.ss.android.ugc.core.widget.BubblePopup
import com.ss.android.ugc.core.widget.LitePopUpWindow
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

class BubbleManager(
        private val strategies: Set<BubbleStrategy>,
        private val splashManager: SplashService
): BubbleController {
    /**
     * Popups are created on first show per position, so dismissBubble does nothing for a position
     * never shown.
     */
    private val bubbles = HashMap<String, LitePopUpWindow>()

    init {
        // lifecycle event 2: the splash is gone, so a pending bubble may be shown
        splashManager.splashLifeCycleEvent().subscribe(Consumer {
            if (it == 2 && resume) {
                pendingBubbleEvent?.run {
                    // The weak references may have been cleared, and showBubble then returns early
                    // on the null context or target.
                    showBubble(context?.get(), position, data, target?.get())
                }
            }
        }, SplashErrorConsumer)
    }

    @JvmField
    var resume = false
    @JvmField
    var pendingBubbleEvent: PendingBubbleEvent? = null

    override fun onPause() {
        resume = false
    }

    override fun onResume() {
        resume = true
        // splash status 1: the splash is still on screen, bubbles have to wait
        if (splashManager.currentSplashStatus() != 1) {
            // Replays through showBubble, whose resume and splash checks were just satisfied here.
            pendingBubbleEvent?.run {
                showBubble(context?.get(), position, data, target?.get())
            }
            // Cleared whether or not a request existed or its references were still alive.
            pendingBubbleEvent = null
        }
    }

    override fun dismissBubble(position: String) {
        bubbles[position]?.dismiss()
    }

    override fun onTargetClick(position: String, data: MainGuideBubble?) {
        // find takes the first strategy that matches in set iteration order. With no match the
        // click is ignored.
        strategies.find {
            it.matchStrategy(position)
        }?.onTargetClicked(data)
    }

    override fun showBubble(context: Context?, position: String, data: MainGuideBubble?, target: View?) {
        // Incomplete requests are dropped and not stored as pending.
        if (context == null || data == null || target == null) return
        // Example: when resumed with splash status 1, the request is stored. When resumed with any
        // other status, it is dispatched now.
        if (resume && splashManager.currentSplashStatus() != 1) {
            dispatchBubble(context, position, data, target)
        } else {
            pendingBubbleEvent = PendingBubbleEvent(WeakReference(context), position, data, WeakReference(target))
        }
    }

    private fun dispatchBubble(context: Context, position: String, data: MainGuideBubble, target: View) {
        // Unlike the click path, the strategy must also accept the data through shouldShow. If
        // none does, nothing is shown or kept pending.
        strategies.find {
            it.matchStrategy(position) && it.shouldShow(data)
        }?.run {
            // 策略存在则消费事件
            Observable.just(0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BubbleShowConsumer(this, this@BubbleManager, position, data, context, target), BubbleErrorConsumer)
        }
    }

    fun showInternal(strategy: BubbleStrategy, position: String, popupWindow: BubblePopup, data: MainGuideBubble) {
        // Returns without showing, and without calling onBubbleShow, when the options lack a
        // target or content view.
        if (popupWindow.target == null || popupWindow.bubbleView == null) return
        val popup = bubbles.getOrPut(position) { LitePopUpWindow() }
        popup.reset()
                .setPositionRelateToTarget(popupWindow.positionRelateToTarget)
                .setContentAlignPosition(popupWindow.contentAlignPosition)
                .setTargetAlignPosition(popupWindow.targetAlignPosition)
                .setTargetAlignOffset(popupWindow.targetAlignOffset)
                .setMarginToTarget(popupWindow.marginToTarget)
                .setShowDuration(popupWindow.showDuration)
                .setOutSideTouchable(popupWindow.isOutsideTouchable)
                .setFocusable(popupWindow.isFocusable)
                .withAnchor(popupWindow.anchor)
        // Absolute alignment is set only for positive values, so zero or a negative value skips
        // these calls.
        if (popupWindow.contentAbsoluteAlignPosition > 0) {
            popup.setContentAbsoluteAlignPosition(popupWindow.contentAbsoluteAlignPosition, true)
        }
        if (popupWindow.targetAbsoluteAlignPosition > 0) {
            popup.setTargetAbsoluteAlignPosition(popupWindow.targetAbsoluteAlignPosition, true)
        }
        popup.show(popupWindow.target, popupWindow.bubbleView)

        strategy.onBubbleShow(data)
    }

    /**
     * Weak references keep a stored request from holding the context and target view alive.
     */
    class PendingBubbleEvent(var context: WeakReference<Context>?, var position: String, var data: MainGuideBubble?, var target: WeakReference<View>?)
}
