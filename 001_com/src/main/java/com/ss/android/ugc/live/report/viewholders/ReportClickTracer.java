/*
 * Static click hook used by ReportClickListener.onClick. The twin click call runs first, and then
 * ActionLogger records the clicked view, with false passed as its flag.
 */
package com.ss.android.ugc.live.report.viewholders;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ReportClickTracer {

  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      ReportClickListener listener, View $this$onClick) {

    com.ss.android.ugc.live.report.viewholders.ReportViewHolder$$Lambda$0__onClick$___twin___($this$onClick);
    ActionLogger.onViewClick($this$onClick, false);
  }
}
