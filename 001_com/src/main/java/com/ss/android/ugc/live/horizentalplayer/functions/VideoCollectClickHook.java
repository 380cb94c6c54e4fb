/*
 * Runs the listener's own click handling first, then reports the clicked view to ActionLogger with
 * false as the second argument.
 */
package com.ss.android.ugc.live.horizentalplayer.functions;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VideoCollectClickHook {

  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(VideoCollectClickListener listener, View view) {
    listener.VideoCollectWidget$onCreate$2__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
