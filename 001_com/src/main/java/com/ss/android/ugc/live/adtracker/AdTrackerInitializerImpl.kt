/*
 * Implements the ad tracker initializer contract, but its init ignores the context and setting
 * service.
 */
package com.ss.android.ugc.live.adtracker

import android.content.Context
import com.ss.android.ugc.core.setting.ISettingService
import com.ss.android.ugc.live.adtrackerapi.AdTrackerInitializer

class AdTrackerInitializerImpl : AdTrackerInitializer {

    override fun init(context: Context, settingService: ISettingService) {
    }
}
