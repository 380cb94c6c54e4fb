/*
 * Entry point for ImgPreviewClickListener clicks: it takes the listener and the clicked view, and
 * the view is passed both to the bindContent twin handler of ImgPreviewPagerAdapter's view holder
 * and to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.detail.poi;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ImgPreviewClickLancet {
  // Runs the original click handler, then records the click
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      ImgPreviewPagerAdapter.ImgPreviewViewHolder.ImgPreviewClickListener clickListener, View view) {
    com.ss.android.ugc.live.detail.poi.ImgPreviewPagerAdapter$ImgPreviewViewHolder$bindContent$2__onClick$___twin___(view);

    ActionLogger.onViewClick(view, false);
  }
}
