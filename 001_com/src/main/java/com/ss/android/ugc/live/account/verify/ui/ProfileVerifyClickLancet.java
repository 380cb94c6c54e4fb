package com.ss.android.ugc.live.account.verify.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ProfileVerifyClickLancet
{
  // Runs the original click handler, then reports the click.
  public static void onClickView(ProfileVerifyClickListener listener, View view)
  {
    listener.dispatchClick(view);
    // The activity may already be finishing when this log runs.
    ActionLogger.onViewClick(view, false);
  }
}
