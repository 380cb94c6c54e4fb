/*
 * Static click entry for the eighth title bar listener: calls its onViewCreated twin onClick
 * method, then logs via ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class TitleBarClick8Hook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      TitleBarClickListener8 titleBarClickListener8, View view) {
    titleBarClickListener8.NewTitleBarBlock$onViewCreated$8__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
