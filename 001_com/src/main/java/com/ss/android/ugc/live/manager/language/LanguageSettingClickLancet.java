/*
 * Runs the confirm listener's twin click body, then hands the view to ActionLogger.onViewClick
 * with false.
 */
package com.ss.android.ugc.live.manager.language;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LanguageSettingClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LanguageSettingClickListener _this, View view) {
    _this.LanguageSettingActivity$$Lambda$2__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
