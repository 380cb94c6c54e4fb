/*
 * Lets the FirstLevelCrashBlock listener run its own click body for the view, and afterwards logs
 * that click through ActionLogger with false.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FirstLevelCrashClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      FirstLevelCrashBlock.ClickListener target,
      View view
  ) {
    target.FirstLevelCrashBlock$onViewCreated$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
