/*
 * Runs the shot-guide click handling first and then logs the view click through ActionLogger, so
 * the log entry always follows the handling.
 */
package com.ss.android.ugc.live.main.f;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ShotGuideClickListener listener, View v) {
    com.ss.android.ugc.live.main.f.ShotGuideServiceImpl$$Lambda$0__onClick$___twin___(v);
    ActionLogger.onViewClick(v,false);

  }
}
