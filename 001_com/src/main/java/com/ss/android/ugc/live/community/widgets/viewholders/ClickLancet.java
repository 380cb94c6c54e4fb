package com.ss.android.ugc.live.community.widgets.viewholders;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {

  // Runs the click, then reports it to the action logger.
  public static void onClickView(
      FeedBannerClickListener listener, View view) {
    // If the holder's handler throws, the click is never logged.
    listener.dispatchClick(view);
    ActionLogger.onViewClick(view, false);

  }
}
