/*
 * Static click entry for the verify info block: calls the listener's twin onClick method with the
 * view, then logs it with ActionLogger.onViewClick(view, false) afterwards.
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VerifyInfoBlockClickHook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      VerifyInfoBlockClickListener verifyInfoBlockClickListener, View view) {
    verifyInfoBlockClickListener.UserProfileVerifyInfoBlock$onViewCreated$2__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
