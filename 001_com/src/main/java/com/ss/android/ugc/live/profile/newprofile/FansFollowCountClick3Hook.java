/*
 * Static click entry for the third fans and follow count listener: its twin onClick method handles
 * the view first, then ActionLogger.onViewClick(view, false) records it unless that threw.
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FansFollowCountClick3Hook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      FansFollowCountClickListener3 fansFollowCountClickListener3, View view) {
    fansFollowCountClickListener3.NewUserProfileExtraInfoFansFollowCountBlock$setOnClickListener$3__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
