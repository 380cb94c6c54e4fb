/*
 * Static click hook for MergeStickerClickListener. It runs the listener's twin body, passing the
 * stored item to the holder, and then logs the click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MergeStickerClickLancet {

  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(MergeStickerClickListener listener, View view) {
    listener.NotificationMergeUsefulStickerViewHolder$$Lambda$0__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }

}
