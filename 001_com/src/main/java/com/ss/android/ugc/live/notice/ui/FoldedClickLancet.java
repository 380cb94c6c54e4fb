/*
 * Static click hook for FoldedClickListener. It runs the listener's twin body and then records the
 * click with ActionLogger.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FoldedClickLancet {

  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FoldedClickListener listener, View view) {
    listener.NotificationFoldedViewHolder$$Lambda$0__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }

}
