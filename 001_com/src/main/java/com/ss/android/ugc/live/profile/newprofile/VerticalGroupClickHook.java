/*
 * Static click entry for the user info vertical block group: runs the listener's twin onClick
 * method, then ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VerticalGroupClickHook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      ClickListener clickListener, View view) {
    clickListener.UerInfosVerticalLinearBlockGroup$onViewCreated$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
