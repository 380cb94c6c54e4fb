/*
 * Runs the listener's delegate first, then logs the click through ActionLogger with a false flag.
 */
package com.ss.android.ugc.live.splash;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
  public static void onClickView(TopViewClickListener overlayClickListener, View view) {

    overlayClickListener.onClickDelegate(view);
    ActionLogger.onViewClick(view, false);
  }
}
