/*
 * Handles a click on the ClearRecordFlameCoinPosBlock listener by running the block's click body
 * for the view first, then logging the click through ActionLogger.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClearRecordFlameCoinPosClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      ClearRecordFlameCoinPosBlock.ClickListener target,
      View view
  ) {
    com.ss.android.ugc.live.manager.block.ClearRecordFlameCoinPosBlock$onViewCreated$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
