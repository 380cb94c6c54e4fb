/*
 * Reports clicks on music list rows to ActionLogger, but only after the row's own click handling
 * in MusicListAdapter has run.
 */
package com.ss.android.ugc.live.tools.edit.view.music;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {

 // Runs the original click handler, then reports the click.
 public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(MusicListAdapter$MusicViewHolder$1 clickLancetHost, View view) {
  clickLancetHost.HotMusicAdapter$HotMusicHolder$1__onClick$___twin___(view);

  // This still runs when the handler dropped the click as a double click, because that early
  // return only leaves the handler.
  ActionLogger.onViewClick(view, false);
 }
}
