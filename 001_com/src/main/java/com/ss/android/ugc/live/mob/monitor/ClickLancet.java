/*
 * Runs the entry listener's click handler first, then records the click on that view with
 * ActionLogger.onViewClick.
 */
package com.ss.android.ugc.live.mob.monitor;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      EntryClickListener clickListener, View view) {
    clickListener.dispatchClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
