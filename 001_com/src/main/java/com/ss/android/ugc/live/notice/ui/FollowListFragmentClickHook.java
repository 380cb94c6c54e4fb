/*
 * Runs the listener's click handler, then logs the click with ActionLogger; if the handler throws,
 * nothing is logged.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * @see FollowListFragmentClickListener
 */
public class FollowListFragmentClickHook {
  public static void onClickView(FollowListFragmentClickListener clk, View target) {
    clk.onClickDelegate(target);
    ActionLogger.onViewClick(target, false);
  }
}
