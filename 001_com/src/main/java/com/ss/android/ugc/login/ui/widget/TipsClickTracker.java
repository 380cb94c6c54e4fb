/*
 * Runs the tips click handler first and then logs the clicked view with ActionLogger.onViewClick,
 * passing false.
 */
package com.ss.android.ugc.login.ui.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class TipsClickTracker {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      TipsClickListener listener, View view) {
    listener.onTipsViewClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
