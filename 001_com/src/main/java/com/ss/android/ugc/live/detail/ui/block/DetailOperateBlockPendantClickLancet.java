/*
 * Invokes the listener's first-dialog close handler, then records the click on the view through
 * ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DetailOperateBlockPendantClickLancet {
  public static void onClickView(DetailOperateBlockPendantClickListener listener, View v) {
    listener.onFirstDialogClose(v);
    ActionLogger.onViewClick(v, false);
  }
}
