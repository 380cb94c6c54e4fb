/*
 * Passes a click on the force-update confirm button to its real handler, then records the click
 * with ActionLogger.
 */
package com.ss.android.ugc.live.app.appsupport;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancetHook {
  // hook view.onClick()
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      ApiResponseHandler$2$2 listener, View view) {
    listener.ApiHookImpl$2$2__onClick$___twin___(view);
    ActionLogger.onViewClick(view,false);
  }
  
}
