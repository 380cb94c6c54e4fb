/*
 * Static click entry for the recommend button block: calls the listener's twin onClick method
 * first, and only if it returns logs ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RecommendButtonClickHook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      RecommendButtonClickListener recommendButtonClickListener, View view) {
    recommendButtonClickListener.NewUserProfileRecommendButtonBlock$onViewCreated$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
