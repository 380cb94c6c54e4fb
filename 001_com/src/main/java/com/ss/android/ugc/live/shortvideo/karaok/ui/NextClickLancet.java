/*
 * Runs the next button's click body, then records the click through ActionLogger, for
 * NextClickListener.
 */
package com.ss.android.ugc.live.shortvideo.karaok.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NextClickLancet {

  private NextClickLancet() {
  }

  public static void onClickView(NextClickListener o, View v) {
    o.onClickBody(v);
    ActionLogger.onViewClick(v, false);
  }
}
