/*
 * Runs the share-head handler's click logic first, then records the same view click through
 * ActionLogger.
 */
package com.ss.android.ugc.live.flash.common;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ShareHeadClickLancet {
  public static void onClickView(FlashSharePresenter.ShareFlashHeadViewHandler handler, View view) {
    handler.handleClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
