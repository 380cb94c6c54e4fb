/*
 * Handles a click by first closing the completion dialog through the listener, then recording the
 * click with ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DetailOperateBlockBottomPendantClickLancet {
  public static void onClickView(DetailOperateBlockBottomPendantClickListener listener, View v) {
    listener.onCompleteDialogClose(v);
    ActionLogger.onViewClick(v, false);
  }
}
