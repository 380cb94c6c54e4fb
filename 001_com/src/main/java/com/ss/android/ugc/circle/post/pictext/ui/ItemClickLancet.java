package com.ss.android.ugc.circle.post.pictext.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ItemClickLancet {
  // Runs the original click handling, then reports the click.
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      ItemClickListener listener, View v) {
    listener.onClickTwin(v);
    // Reporting follows onClickTwin, so a handler that throws leaves the click unlogged.
    ActionLogger.onViewClick(v, false);
  }
}
