package com.ss.android.ugc.live.detail.jedi.player.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Wraps EmptyClickListener clicks. The click is logged only if dispatchClick returns normally.
 */
public class DetailPlayerControllerClickLancet {

  // Runs the listener's click handling, then reports the click
  public static void onClickView(DetailPlayerControllerWidget.EmptyClickListener listener, View v) {
    listener.dispatchClick(v);
    ActionLogger.onViewClick(v, false);
  }
}
