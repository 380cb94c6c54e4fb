/*
 * Static click entry for the fourth fans and follow count listener: runs its twin onClick method
 * on the view, then logs the click through ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FansFollowCountClick4Hook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      FansFollowCountClickListener4 fansFollowCountClickListener4, View view) {
    fansFollowCountClickListener4.NewUserProfileExtraInfoFansFollowCountBlock$setOnClickListener$4__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
