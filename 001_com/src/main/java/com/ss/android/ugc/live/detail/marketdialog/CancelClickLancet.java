package com.ss.android.ugc.live.detail.marketdialog;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Entry point for cancel-button clicks. If dispatchClick throws, the click is never logged.
 */
public class CancelClickLancet {

  // Runs the listener's click handling, then reports the click
  public static void onClickView(CancelClickListener listener, View v) {
    listener.dispatchClick(v);
    ActionLogger.onViewClick(v, false);
  }
}
