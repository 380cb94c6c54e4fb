/*
 * Calls the listener's old-user dialog jump handler, then reports the view click to ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DetailOperateBlockNodeModelClickLancet {
  public static void onClickView(DetailOperateBlockNodeModelClickListener listener, View v) {
    listener.onOldUserDialogJump(v);
    ActionLogger.onViewClick(v, false);
  }
}
