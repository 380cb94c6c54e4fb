/*
 * Wraps a bottom-operator click: it calls the listener's twin handler, which forwards to
 * onCommentClick, and then logs the view click through ActionLogger.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class BottomOperatorClickLancet {
   // Runs the original click handler, then reports the click.
   public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(BottomOperatorClickListener listener, View view) {
      listener.CircleBottomOperatorViewUnit$$Lambda$0__onClick$___twin___(view);
      // If the handler throws, this logging call does not run.
      ActionLogger.onViewClick(view, false);
   }
}
