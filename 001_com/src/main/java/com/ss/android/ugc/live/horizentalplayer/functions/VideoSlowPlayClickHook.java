/*
 * Invokes the listener's original onClick logic before logging the clicked view to ActionLogger,
 * passing false as its second argument.
 */
package com.ss.android.ugc.live.horizentalplayer.functions;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VideoSlowPlayClickHook {

  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(VideoSlowPlayClickListener listener, View view) {
    listener.VideoSlowPlayWidget$onCreate$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);

  }

}
