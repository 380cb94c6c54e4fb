package com.ss.android.ugc.live.tools.music.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Click entry point for ActionClickListener; its onClick calls only this method and nothing else.
 */
public class ActionClickLancet {

  // Runs the listener's click handling, then reports the click.
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      CameraMusicMainFragment.ActionClickListener context, View v) {
    context.handleClick(v);
    ActionLogger.onViewClick (v, false);
  }

}
