/*
 * Hands a privacy text to observers of showDialog() once settings load, and records that the
 * dialog was shown. The first showDialog() call subscribes to the settings-loaded event. Each
 * emission posts the DO_NOT_SELL_DATA text only for I18N builds with a logged-in user whose stored
 * shown-flag is still false. onShow() sets that flag, which stops later posts, and reports a
 * status-rate event.
 */
package com.ss.android.ugc.live.main

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.setting.ISettingService
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.setting2.PreferenceKeys
import io.reactivex.functions.Consumer
import org.json.JSONObject

class VigoPrivacyViewModel(val settingService: ISettingService, val userCenter: IUserCenter) : RxViewModel() {
    /**
     * Makes sure repeated showDialog() calls register only one settings subscription.
     */
    private var subscribed = false
    @JvmField
    val showDialog = MutableLiveData<String>()

    private fun reportPopupShow() {
        MonitorManager.monitorStatusRate("do_not_sell_popup_show", 0, null)
    }

    fun showDialog(): LiveData<String> {
        subscribeToSettings()
        return showDialog
    }

    fun onShow() {
        PreferenceKeys.VIGO_SHOW_SELL_DATA_PRIVICY.value = true
        reportPopupShow()
    }

    private fun subscribeToSettings() {
        if (!subscribed) {
            subscribed = true
            register(settingService.settingsLoadedEvent()
                    .subscribe(Consumer<JSONObject> {
                        if (AppConfig2.IS_I18N && userCenter.isLogin){
                            val showShow = PreferenceKeys.VIGO_SHOW_SELL_DATA_PRIVICY.value
                            if (!showShow) {
                                val privacy = SettingKeys2.DO_NOT_SELL_DATA.value
                                // A null or empty setting posts nothing, so observers see no new
                                // value.
                                if (privacy?.isNotEmpty() == true) showDialog.value = privacy
                            }
                        }
                    }, IgnoreErrorConsumer))
        }
    }
}
