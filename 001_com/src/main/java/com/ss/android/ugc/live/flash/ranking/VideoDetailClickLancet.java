/*
 * Calls the video-detail flash listener's click handling, then logs the view click through
 * ActionLogger.
 */
package com.ss.android.ugc.live.flash.ranking;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VideoDetailClickLancet {
  public static void onClickView(VideoDetailFlashClickListener listener, View view) {
    listener.handleClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
