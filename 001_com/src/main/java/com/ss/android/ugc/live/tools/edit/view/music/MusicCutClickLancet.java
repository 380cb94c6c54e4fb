package com.ss.android.ugc.live.tools.edit.view.music;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Logging runs only after the handler returns. If the handler throws, the click is not logged.
 */
public class MusicCutClickLancet {

 // Runs the original click handler, then reports the click.
 public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(MusicCutLayoutView$1 clickLancetHost, View view) {
  clickLancetHost.MusicCutLayoutView$1__onClick$___twin___(view);

  ActionLogger.onViewClick(view, false);
 }
}
