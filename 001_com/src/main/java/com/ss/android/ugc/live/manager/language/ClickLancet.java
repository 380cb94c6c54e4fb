/*
 * Routes a click on a language list row through its twin click body first, then hands the same
 * view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.manager.language;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LanguageListAdapter$ItemViewHolder$1 _this, View view) {
    com.ss.android.ugc.live.manager.language.LanguageListAdapter$ItemViewHolder$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
