/*
 * Runs this click listener's twin body, then passes the view to ActionLogger.onViewClick with
 * false.
 */
package com.ss.android.ugc.live.manager.language;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LanguageShowClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LanguageShowActivity$genView$2$1 _this, View view) {
    _this.LanguageShowActivity$genView$2$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
