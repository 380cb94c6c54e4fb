/*
 * Static entry point that PopupDismissClickListener.onClick delegates to, wrapping handleClick
 * with an ActionLogger view-click record.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class PopupDismissClickLancet {

  // Runs the click, then records it
  public static void onClickView(PopupDismissClickListener listener, View view) {
    listener.handleClick(view);
    ActionLogger.onViewClick(view, false);
  }

}
