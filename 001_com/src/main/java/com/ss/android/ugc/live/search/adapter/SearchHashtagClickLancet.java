package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SearchHashtagClickLancet {

  // Runs the listener's original click handling, then reports the click.
  public static void onClickView(SearchHashtagClickListener listener, View view) {
    // Handling comes first; if it throws, ActionLogger is skipped.
    listener.onClickDelegate(view);
    ActionLogger.onViewClick(view, false);
  }
}
