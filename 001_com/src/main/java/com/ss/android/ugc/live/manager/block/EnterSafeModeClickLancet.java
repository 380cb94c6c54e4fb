/*
 * Runs the EnterSafeModeBlock listener's own click body for the view, then logs the click through
 * ActionLogger once that body returns.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class EnterSafeModeClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      EnterSafeModeBlock.ClickListener target,
      View view
  ) {
    target.EnterSafeModeBlock$onViewCreated$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
