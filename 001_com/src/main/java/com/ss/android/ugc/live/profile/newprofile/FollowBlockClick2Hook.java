/*
 * Static click entry for the second follow block handler: runs the NewUserProfileFollowBlock
 * onViewCreated$2 twin onClick method on the view, then logs with ActionLogger.onViewClick(view,
 * false).
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FollowBlockClick2Hook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      FollowBlockClickListener2 followBlockClickListener2, View view) {
    com.ss.android.ugc.live.profile.newprofile.NewUserProfileFollowBlock$onViewCreated$2__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
