package com.ss.android.ugc.circle.post.pictext.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DeleteClickLancet {
  // Runs the original click handling, then reports the click.
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      DeleteClickListener listener, View v) {
    listener.onClickTwin(v);
    // The click is reported only after onClickTwin returns; if the handler throws, nothing is
    // logged.
    ActionLogger.onViewClick(v, false);
  }
}
