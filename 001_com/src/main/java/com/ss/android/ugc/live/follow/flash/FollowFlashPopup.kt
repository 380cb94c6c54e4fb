/*
 * Shows the flash receive dialog over the current activity and records tracking events around it.
 * showFlashExtraPopUp opens the dialog and submits pm_flash_collectpopup_show. It then hooks the
 * click callback and finally submits flash_receive_success through trackFlashEvent. That last
 * event also carries the login state and a first-receive flag read from Properties.
 */
package com.ss.android.ugc.live.follow.flash

import android.support.v4.app.FragmentActivity
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.flash.FlashReceivePopup
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.flash.sendgetflame.ButtonClickCallback
import com.ss.android.ugc.live.flash.sendgetflame.FlashReceiveDialog
import com.ss.android.ugc.live.property.Properties
import io.reactivex.functions.Consumer

class FollowFlashPopup {
    private fun trackFlashEvent(eventName: String) {
        V3Utils.newEvent()
            .put("is_login", if (GraphProvider.combinationGraph().provideIUserCenter().isLogin()) "1" else "0")
            .put("action_type", "following")
            .putif(eventName == "flash_receive_success", FirstFlashReceiveConsumer)
            .submit(eventName)
    }

    fun showFlashExtraPopUp(flashRankStruct: FlashReceivePopup?) {
        // Nothing is shown or tracked unless the build is international and a popup model is
        // present.
        if (AppConfig2.IS_I18N && flashRankStruct != null) {
            val activity =
                GraphProvider.combinationGraph().activityMonitor().currentActivity() as? FragmentActivity
            if (activity != null) {
                val dialog = FlashReceiveDialog.newInstance(flashRankStruct)
                dialog.show(activity.supportFragmentManager, "follow_tab")
                V3Utils.newEvent()
                    .put("action_type", "following")
                    .submit("pm_flash_collectpopup_show")
                // The callback is set after show() is called, and it is the single shared
                // PopupClickCallback object.
                dialog.setButtonClickCallback(PopupClickCallback)
                trackFlashEvent("flash_receive_success")
            }
        }
    }

    // Reports the first-receive flag with the event, then clears it.
    private object FirstFlashReceiveConsumer : Consumer<V3Utils.EventBuilder> {
        override fun accept(t: V3Utils.EventBuilder) {
            t.put(
                "is_first",
                Properties.IS_FIRST_FLASH_RECEIVE_SUCCESS.value
            )
            Properties.IS_FIRST_FLASH_RECEIVE_SUCCESS.value = (0)
        }
    }

    /**
     * Stateless singleton that submits pm_flash_collectpopup_click with action_type following on
     * each button click.
     */
    private object PopupClickCallback : ButtonClickCallback {
        override fun callback() {
            V3Utils.newEvent()
                .put("action_type", "following")
                .submit("pm_flash_collectpopup_click")
        }
    }
}
