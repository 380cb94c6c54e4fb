/*
 * Runs the mini-app click handler first, then logs the view click through ActionLogger with false
 * as the flag.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DetailMiniAppInfoClickLancet {
  public static void onClickView(DetailMiniAppInfoBlockClickListener listener, View v) {
    listener.onMiniAppClick(v);
    ActionLogger.onViewClick(v, false);
  }
}
