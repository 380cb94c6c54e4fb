package com.ss.android.ugc.live.detail.nav;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AuthorNavClickLancet {
  // Runs the original click handler, then records the click.
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(AuthorNavFragment.GuideClickListener listener, View view) {
    listener.AuthorNavFragment$showGuide$1__onClick$___twin___(view);
    // Logging follows the handler, so a handler that throws leaves no click record.
    ActionLogger.onViewClick(view, false);
  }
}
