/*
 * Runs the recycler block's click listener twin body first, then hands the same view to
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.manager.language;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RecyclerClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LanguageRecyclerViewBlock$onViewCreated$clickListener$1 _this, View view) {
    _this.LanguageRecyclerViewBlock$onViewCreated$clickListener$1__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
