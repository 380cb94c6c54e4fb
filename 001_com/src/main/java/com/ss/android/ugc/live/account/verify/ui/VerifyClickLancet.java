package com.ss.android.ugc.live.account.verify.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VerifyClickLancet
{
  // Runs the original click handler, then reports the click.
  public static void onClickView(VerifyClickListener listener, View view)
  {
    listener.dispatchClick(view);
    // Handler first, then the log; a throwing handler means no report.
    ActionLogger.onViewClick(view, false);
  }
}
