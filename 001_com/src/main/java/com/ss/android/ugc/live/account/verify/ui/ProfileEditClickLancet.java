package com.ss.android.ugc.live.account.verify.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ProfileEditClickLancet
{
  // Runs the original click handler, then reports the click.
  public static void onClickView(ProfileEditClickListener listener, View view)
  {
    listener.dispatchClick(view);
    // Logged only after the handler returns; if it throws, the click is not reported.
    ActionLogger.onViewClick(view, false);
  }
}
