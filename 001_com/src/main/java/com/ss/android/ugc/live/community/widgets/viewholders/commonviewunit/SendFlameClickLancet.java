/*
 * Wraps a send-flame click from a CircleSendFlameViewUnit.SendFlameSchemeListener: it runs the
 * twin click handler for the view and then logs the click through ActionLogger.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SendFlameClickLancet {
   // Runs the original click handler, then reports the click.
   public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CircleSendFlameViewUnit.SendFlameSchemeListener listener, View view) {
      com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleSendFlameViewUnit$sendFlameSuccess$$inlined$let$lambda$1__onClick$___twin___(view);
      ActionLogger.onViewClick(view, false);
   }
}
