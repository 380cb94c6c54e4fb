/*
 * Static click entry for the fifth fans and follow count listener: its twin onClick method runs
 * with the view before ActionLogger.onViewClick(view, false) logs the click.
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FansFollowCountClick5Hook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      FansFollowCountClickListener5 fansFollowCountClickListener5, View view) {
    fansFollowCountClickListener5.NewUserProfileExtraInfoFansFollowCountBlock$setOnClickListener$5__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
