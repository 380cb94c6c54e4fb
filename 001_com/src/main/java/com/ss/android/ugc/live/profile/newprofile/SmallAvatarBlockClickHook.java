/*
 * Static click entry for the small avatar block: runs the listener's twin onClick method on the
 * view, then logs via ActionLogger.onViewClick(view, false), skipped if it throws.
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SmallAvatarBlockClickHook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      SmallAvatarBlockClickListener smallAvatarBlockClickListener, View view) {
    smallAvatarBlockClickListener.UserSmallAvatarBlock$onViewCreated$3__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
