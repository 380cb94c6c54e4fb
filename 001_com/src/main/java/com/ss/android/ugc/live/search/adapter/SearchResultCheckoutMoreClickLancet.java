package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SearchResultCheckoutMoreClickLancet {

  // Runs the holder's original click handling, then reports the click.
  public static void onClickView(SearchResultCheckoutMoreViewHolder holder, View view) {
    // The holder's handler runs before logging; an exception there means the click is never
    // reported.
    holder.onCheckoutMoreClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
