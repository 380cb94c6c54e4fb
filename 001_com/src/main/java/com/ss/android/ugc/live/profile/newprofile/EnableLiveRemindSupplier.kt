/*
 * Function object that reads the ENABLE_LIVE_REMIND setting; because it is wrapped in lazy, the
 * setting is read once.
 */
package com.ss.android.ugc.live.profile.newprofile

import com.ss.android.ugc.live.setting.SettingKeys

object EnableLiveRemindSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        return SettingKeys.ENABLE_LIVE_REMIND.getValue()
    }
}
