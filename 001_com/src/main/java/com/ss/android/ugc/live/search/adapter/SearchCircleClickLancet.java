package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SearchCircleClickLancet {

  // Runs the holder's original click handling, then reports the click.
  public static void onClickView(SearchCircleViewHolder viewHolder, View view) {
    viewHolder.onCircleClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
