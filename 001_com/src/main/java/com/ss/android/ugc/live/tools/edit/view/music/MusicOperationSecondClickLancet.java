/*
 * Wraps click handling for a MusicOperationLayoutView$2 host. The host's handler runs first and
 * ActionLogger.onViewClick second, so a handler that throws leaves the click unreported.
 */
package com.ss.android.ugc.live.tools.edit.view.music;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MusicOperationSecondClickLancet {

 // Runs the original click handler, then reports the click.
 public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(MusicOperationLayoutView$2 clickLancetHost, View view) {
  clickLancetHost.MusicOperationLayoutView$2__onClick$___twin___(view);

  ActionLogger.onViewClick(view, false);
 }
}
