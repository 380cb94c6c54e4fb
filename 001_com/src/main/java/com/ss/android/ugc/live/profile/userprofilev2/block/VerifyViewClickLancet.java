package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the verify listener's own click work through onClickTwin, then records the view click with
 * ActionLogger once that handler has returned.
 */
public class VerifyViewClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(VerifyViewClickListener listener,View view){
    listener.onClickTwin(view);
    ActionLogger.onViewClick(view,false);
  }

}
