/*
 * Runs the SwitchTextBlock listener's inlined click body for the view, then logs the same view
 * click through ActionLogger with false.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SwitchTextClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      SwitchTextBlock.ClickListener target,
      View view
  ) {
    target.SwitchTextBlock$onViewCreated$$inlined$apply$lambda$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
