/*
 * initLog turns on the Google advertising ID for device registration and gives AppLog the current
 * language and region; initApplogTracker does nothing.
 */
package com.ss.android.ugc.live.app;

import android.content.Context;

import com.ss.android.common.applog.AppLog;
import com.ss.android.deviceregister.DeviceRegisterConfig;
import com.ss.android.ugc.core.language.LanguageUtil;

public class AppLogInitializer {



  public static void initLog() {
    DeviceRegisterConfig.setUseGoogleAdId(true);
    AppLog.setAppLanguageAndRegion(LanguageUtil.getLanguage(), LanguageUtil.getRegion());
  }

  public static void initApplogTracker(Context context) {

  }
}
