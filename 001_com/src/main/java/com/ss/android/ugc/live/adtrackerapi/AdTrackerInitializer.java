/*
 * A single setup call that hands the ad tracker a context and the settings service.
 */
package com.ss.android.ugc.live.adtrackerapi;

import android.content.Context;
import com.ss.android.ugc.core.setting.ISettingService;

public interface AdTrackerInitializer {
    void init(Context context, ISettingService settingService);
}
