/*
 * Static hook the reply listener routes each click through; its twin method calls onClickUserName
 * with the stored user, and an exception there skips the ActionLogger call.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class PoiCellCommentReplyClickLancet {
  // Runs the original click handler, then records the click.
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      final PoiCellCommentReplyClickListener poiCellCommentReplyClickListener, View view) {
    poiCellCommentReplyClickListener.PoiCellCommentViewUnit$$Lambda$0__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
