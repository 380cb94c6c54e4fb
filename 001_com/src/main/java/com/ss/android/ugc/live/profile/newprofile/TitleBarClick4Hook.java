/*
 * Static click entry for the fourth title bar listener: calls its initView twin onClick method,
 * then records the click with ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class TitleBarClick4Hook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      TitleBarClickListener4 titleBarClickListener4, View view) {
    titleBarClickListener4.NewTitleBarBlock$initView$4__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
