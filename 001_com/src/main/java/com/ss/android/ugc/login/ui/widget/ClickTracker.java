/*
 * Runs a platform click's handler first and then logs the clicked view with
 * ActionLogger.onViewClick, passing false.
 */
package com.ss.android.ugc.login.ui.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickTracker {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      PlatformClickListener listener, View view) {
    listener.onPlatformClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
