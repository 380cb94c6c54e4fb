/*
 * MusicSelectFirstClickListener.onClick calls this. It runs the listener's handling, which clears
 * the music, and only then logs the view to ActionLogger.
 */
package com.ss.android.ugc.live.tools.edit.view.music;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MusicSelectFirstClickLancet {

 // Runs the original click handler, then reports the click.
 public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(MusicSelectFirstClickListener clickLancetHost, View view) {
  clickLancetHost.MusicSelectLayoutView$$Lambda$0__onClick$___twin___(view);

  ActionLogger.onViewClick(view, false);
 }
}
