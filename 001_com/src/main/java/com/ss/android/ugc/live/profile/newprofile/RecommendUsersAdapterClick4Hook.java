/*
 * Static click entry for the fourth recommended users adapter listener: calls its convert$4 twin
 * onClick method with the view, then ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RecommendUsersAdapterClick4Hook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      RecommendUsersClickListener4 recommendUsersClickListener4, View view) {
    recommendUsersClickListener4.RecommendUsersRecycleAdapter$convert$4__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
