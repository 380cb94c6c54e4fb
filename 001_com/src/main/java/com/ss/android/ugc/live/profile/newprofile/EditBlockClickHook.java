/*
 * Static click entry for the profile edit block: invokes the NewUserProfileEditBlock twin onClick
 * method with the view, then records the click via ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class EditBlockClickHook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      EditBlockClickListener editBlockClickListener, View view) {
    com.ss.android.ugc.live.profile.newprofile.NewUserProfileEditBlock$onViewCreated$3__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
