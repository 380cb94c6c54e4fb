/*
 * Static click entry for the first recommended users adapter listener: calls its convert$1 twin
 * onClick method with the view, then ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RecommendUsersAdapterClick1Hook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      RecommendUsersClickListener1 recommendUsersClickListener1, View view) {
    recommendUsersClickListener1.RecommendUsersRecycleAdapter$convert$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
