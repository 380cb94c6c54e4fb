/*
 * Closes the page on a horizontal slide, using the left slide in right-to-left layouts and the
 * right slide otherwise, unless the latest panel status has turned closing off.
 */
package com.ss.android.ugc.live.moment.block

import com.bytedance.ies.uikit.util.RTLUtil
import com.ss.android.ugc.core.lightblock.GestureEvents
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper

class MomentSlideExitBlock: InjectableBlock2() {


    /**
     * Both slide subscriptions check this flag; it starts true, so a slide closes the page until a
     * panel status arrives.
     */
    var allowFinish = true


    override fun onViewCreated() {
        if(RTLUtil.isAppRTL(context)) {
            GestureEvents.ON_LEFT_SLIDE.getObservableNotNull(this).subscribe {
                if (allowFinish) {
                    finish()
                }
            }
        }else {
            GestureEvents.ON_RIGHT_SLIDE.getObservableNotNull(this).subscribe {
                if (allowFinish) {
                    finish()
                }
            }
        }
        // While the emoji panel is open, the slide gesture must not close the page
        register(getObservable("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus::class.java).subscribe{
            // Only EMOJI_SHOW blocks closing; every other status turns it back on.
            allowFinish = when (it) {
                EmojiPanelHelper.PanelStatus.EMOJI_SHOW -> false
                else -> true
            }
        })

    }


}
