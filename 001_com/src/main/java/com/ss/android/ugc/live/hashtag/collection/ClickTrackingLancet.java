/*
 * Runs the listener's own click handling first, then reports the same view click to ActionLogger.
 */
package com.ss.android.ugc.live.hashtag.collection;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickTrackingLancet {
  public static void onClickView(BackClickListener listener, View v){
    listener.dispatchClick(v);
    ActionLogger.onViewClick(v, false);
  }
}
