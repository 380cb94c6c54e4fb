package com.ss.android.ugc.live.account.verify.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class Fragment4ClickLancet
{
  // Runs the original click handler, then reports the click.
  public static void onClickView(ProfileEditVerifyFragment$4 listener, View view)
  {
    listener.dispatchClick(view);
    // Reported only after dispatchClick returns normally.
    ActionLogger.onViewClick(view, false);
  }
}
