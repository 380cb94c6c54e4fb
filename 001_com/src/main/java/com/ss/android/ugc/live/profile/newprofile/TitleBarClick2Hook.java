/*
 * Static click entry for the second title bar listener: runs its initView twin onClick method,
 * then logs the click via ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class TitleBarClick2Hook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      TitleBarClickListener2 titleBarClickListener2, View view) {
    titleBarClickListener2.NewTitleBarBlock$initView$2__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
