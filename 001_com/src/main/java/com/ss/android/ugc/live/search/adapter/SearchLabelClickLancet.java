package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SearchLabelClickLancet {

  // Runs the listener's original click handling, then reports the click.
  public static void onClickView(SearchLabelClickListener listener, View view) {
    // Handling comes first; if it throws, the click is not reported.
    listener.onClickDelegate(view);
    ActionLogger.onViewClick(view, false);
  }
}
