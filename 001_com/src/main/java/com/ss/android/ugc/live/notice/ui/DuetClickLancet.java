/*
 * Static click hook for DuetClickListener. It runs the listener's twin body, which calls the
 * holder's onItemClick, and then records the click with ActionLogger.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DuetClickLancet {

  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(DuetClickListener listener, View view) {
    listener.NotificationDuetViewHolder$$Lambda$0__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }

}
