/*
 * A click on the LayerToolBlock listener first runs its own click body for the view, then is
 * logged through ActionLogger with false.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LayerToolClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      LayerToolBlock.ClickListener target,
      View view
  ) {
    target.LayerToolBlock$onViewCreated$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
