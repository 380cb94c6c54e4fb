/*
 * Closes the page on a swipe toward the back edge: a left slide when the app layout is
 * right-to-left, a right slide otherwise. The emoji panel status stream toggles allowFinish, which
 * both swipe handlers check before finishing.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block

import com.bytedance.ies.uikit.util.RTLUtil
import com.ss.android.ugc.core.lightblock.GestureEvents
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import io.reactivex.functions.Consumer

class SwipeFinishBlock : InjectableBlock2() {

    /**
     * Starts true, so swipes finish the page before any panel status arrives.
     */
    var allowFinish = true

    override fun onViewCreated() {
        // Swiping toward the back edge closes the page unless the emoji panel is open.
        if (RTLUtil.isAppRTL(context)) {
            GestureEvents.ON_LEFT_SLIDE.getObservableNotNull(this).subscribe { if (allowFinish) finish() }
        } else {
            GestureEvents.ON_RIGHT_SLIDE.getObservableNotNull(this).subscribe { if (allowFinish) finish() }
        }
        register(getObservable("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus::class.java).subscribe {
            // Only EMOJI_SHOW blocks swiping; every other status, including null, turns it back
            // on.
            when (it) {
                EmojiPanelHelper.PanelStatus.EMOJI_SHOW -> {
                    allowFinish = false
                }
                else -> {
                    allowFinish = true
                }
            }
        })
    }
}
