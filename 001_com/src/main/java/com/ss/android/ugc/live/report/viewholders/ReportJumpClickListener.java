/*
 * Click listener tied to one ReportJumpViewHolder and one ReportReason. onClick goes through
 * ReportJumpClickTracer, which logs the click with ActionLogger, and the twin method hands the
 * stored reason and the view to the holder's onReasonClicked.
 */
package com.ss.android.ugc.live.report.viewholders;

import android.view.View;

import com.ss.android.ugc.live.report.c.ReportReason;

final class ReportJumpClickListener implements View.OnClickListener {
  private final ReportJumpViewHolder holder;

  private final ReportReason reason;

  ReportJumpClickListener(ReportJumpViewHolder holder, ReportReason reason) {
    this.holder = holder;
    this.reason = reason;
  }

  public void ReportJumpViewHolder$$Lambda$0__onClick$___twin___(View view) {
    holder.onReasonClicked(reason, view);
  }

  @Override public void onClick(View view) {
    ReportJumpClickTracer.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }
}
