package com.ss.android.ugc.circle.post.pictext.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AddClickLancet {
  // Runs the original click handling, then reports the click.
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      AddClickListener listener, View v) {
    listener.onClickTwin(v);
    // The click is logged only after onClickTwin returns without throwing.
    ActionLogger.onViewClick(v, false);
  }
}
