package com.ss.android.ugc.live.account.verify.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class Fragment1ClickLancet
{
  // Runs the original click handler, then reports the click.
  public static void onClickView(ProfileEditVerifyFragment$1 listener, View view)
  {
    listener.dispatchClick(view);
    // Reported only after dispatchClick returns normally.
    ActionLogger.onViewClick(view, false);
  }
}
