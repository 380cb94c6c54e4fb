/*
 * On click, first runs the listener's old-user dialog close, then logs the view click through
 * ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DetailOperateBlockNodeClickLancet {
  public static void onClickView(DetailOperateBlockNodeClickListener listener, View v) {
    listener.onOldUserDialogClose(v);
    ActionLogger.onViewClick(v, false);
  }
}
