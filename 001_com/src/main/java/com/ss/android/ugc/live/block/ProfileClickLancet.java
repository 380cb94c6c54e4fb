package com.ss.android.ugc.live.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ProfileClickLancet {
  // Runs the original click handler, then records the click.
  public static void onClickView(BlockViewHolderProfileClickListener blockViewHolderProfileClickListener, View view) {
    blockViewHolderProfileClickListener.onProfileClick(view);
    // If the handler throws, this log call is skipped.
    ActionLogger.onViewClick(view, false);
  }
}
