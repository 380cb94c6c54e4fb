package com.ss.android.ugc.live.main.feedback;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Called at the end of the feedback click handler, after the submit activity is started.
 */
public class FeedBackLancet {
  // Logs the click after the listener has handled it
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(View.OnClickListener listener, View v) {
    ActionLogger.onViewClick(v,false);
  }
}
