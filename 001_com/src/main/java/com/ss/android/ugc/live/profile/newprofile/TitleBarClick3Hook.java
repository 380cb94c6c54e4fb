/*
 * Static click entry for the third title bar listener: its initView twin onClick method handles
 * the view, then ActionLogger.onViewClick(view, false) logs it.
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class TitleBarClick3Hook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      TitleBarClickListener3 titleBarClickListener3, View view) {
    titleBarClickListener3.NewTitleBarBlock$initView$3__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
