/*
 * Static click entry for the phone block: calls the listener's twin onClick method with the view,
 * then logs it via ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class PhoneBlockClickHook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      PhoneBlockClickListener phoneBlockClickListener, View view) {
    phoneBlockClickListener.NewUserProfilePhoneBlock$onViewCreated$5__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
