/*
 * Entry point for clicks on ImgPreviewDialogFirstListener: the clicked view goes to the lambda$1
 * twin handler of ImgPreviewDialogFragment's onCreateDialog and then to ActionLogger.onViewClick
 * with false.
 */
package com.ss.android.ugc.live.detail.poi;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ImgPreviewDialogFirstClickLancet {
  // Runs the original click handler, then records the click
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      ImgPreviewDialogFragment.ImgPreviewDialogFirstListener dialogFirstListener, View view) {
    com.ss.android.ugc.live.detail.poi.ImgPreviewDialogFragment$onCreateDialog$$inlined$let$lambda$1__onClick$___twin___
        (view);

    ActionLogger.onViewClick(view, false);
  }
}
