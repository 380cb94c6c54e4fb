package com.ss.android.ugc.login.phone;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * The handler runs before logging, so a throw from it skips the report.
 */
public class CaptchaClickLancet {

  // Runs the original click handler, then reports the click.
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      CaptchaClickListener listener, View view) {
    listener.onClickTwin(view);
    ActionLogger.onViewClick(view, false);
  }

}
