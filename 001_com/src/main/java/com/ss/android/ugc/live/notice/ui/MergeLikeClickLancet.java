/*
 * Static click hook for the merged like holder's listener. It runs the listener's twin body first
 * and then records the click with ActionLogger.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MergeLikeClickLancet {

  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(NotificationMergeLikeViewHolder$1 listener, View view) {
    listener.NotificationMergeLikeViewHolder$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }

}
