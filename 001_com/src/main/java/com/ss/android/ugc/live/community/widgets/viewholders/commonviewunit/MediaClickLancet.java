/*
 * Wraps a goods click: it calls the listener's twin handler, which forwards to onGoodsClick, and
 * then logs the view click through ActionLogger.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MediaClickLancet {
   // Runs the original click handler, then reports the click.
   public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(MediaClickListener listener, View view) {
      listener.CircleGoodsInfoViewUnit$$Lambda$0__onClick$___twin___(view);
      // This runs only if the handler returns normally.
      ActionLogger.onViewClick(view, false);
   }
}
