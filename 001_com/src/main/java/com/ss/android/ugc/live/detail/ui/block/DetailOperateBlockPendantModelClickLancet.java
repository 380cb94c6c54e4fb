/*
 * On click, calls the listener's first-dialog jump handler and then logs the click on the view
 * with ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DetailOperateBlockPendantModelClickLancet {
  public static void onClickView(DetailOperateBlockPendantModelClickListener listener, View v) {
    listener.onFirstDialogJump(v);
    ActionLogger.onViewClick(v, false);
  }
}
