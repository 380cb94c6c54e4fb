package com.ss.android.ugc.live.tools.talk;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class TopicRecommendInitViews3ClickLancet {

    
  /**
     * Runs the original onClick of the listener, then records the click on the view.
     */  
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(TopicRecommendFragment.InitViewsThirdClickListener twin, View view) {
      // The original onClick runs first; if it throws, the click is not logged.
      twin.TopicRecommendFragment$initViews$3__onClick$___twin___(view);
      
      ActionLogger.onViewClick(view, false);
  }


}
