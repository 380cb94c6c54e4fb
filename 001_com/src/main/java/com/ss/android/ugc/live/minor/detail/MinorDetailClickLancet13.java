/*
 * Runs the listener's click body first and then logs the click through ActionLogger with false; an
 * exception from the body skips the logging.
 */
package com.ss.android.ugc.live.minor.detail;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MinorDetailClickLancet13 {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(MinorDetailClickListener13 listener, View v) {
    listener.MinorDetailFragments$$Lambda$13__onClick$___twin___(v);
    ActionLogger.onViewClick(v,false);
  }


}
