/*
 * Static click entry for the picture block: runs the listener's twin onClick method on the view,
 * then records the click through ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class PictureBlockClickHook {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      PictureBlockClickListener pictureBlockClickListener, View view) {
    pictureBlockClickListener.NewPictureBlock$onViewCreated$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
