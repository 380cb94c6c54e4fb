/*
 * Routes a click on SetGudieSettingsBlock$1 through its twin onClick method first, then records
 * the view click with ActionLogger, passing false.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      SetGudieSettingsBlock$1 target,
      View view
  ) {
    target.SetGudieSettingsBlock$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
