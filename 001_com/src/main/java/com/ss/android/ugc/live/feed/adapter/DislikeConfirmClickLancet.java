/*
 * Static entry point that DislikeConfirmClickListener.onClick delegates to, wrapping handleClick
 * with an ActionLogger view-click record.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DislikeConfirmClickLancet {

  // Runs the click, then records it
  public static void onClickView(DislikeConfirmClickListener listener, View view) {
    listener.handleClick(view);
    ActionLogger.onViewClick(view, false);
  }

}
