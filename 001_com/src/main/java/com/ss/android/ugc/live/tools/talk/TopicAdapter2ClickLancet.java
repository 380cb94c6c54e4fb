package com.ss.android.ugc.live.tools.talk;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class TopicAdapter2ClickLancet {

    
  /**
     * Runs the original onClick of the listener, then records the click on the view.
     */  
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(TopicAdapter$2 twin, View view) {
      // The original onClick runs first; if it throws, the click is not logged.
      com.ss.android.ugc.live.tools.talk.TopicAdapter$2__onClick$___twin___(view);
      
      ActionLogger.onViewClick(view, false);
  }


}
