/*
 * Runs this click listener's twin body, then passes the view to ActionLogger.onViewClick with
 * false.
 */
package com.ss.android.ugc.live.manager.language;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RegionClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LanguageShowActivity$genView$4$2 _this, View view) {
    _this.LanguageShowActivity$genView$4$2__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
