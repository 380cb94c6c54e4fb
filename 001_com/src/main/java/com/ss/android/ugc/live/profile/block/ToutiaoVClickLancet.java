/*
 * Static hook for ToutiaoVBlockClickListener clicks, called with that listener and the clicked
 * view.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ToutiaoVClickLancet {
   public ToutiaoVClickLancet() {
   }

   // Runs the original click handler, then reports the click.
   public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ToutiaoVBlockClickListener listener, View view) {
      // The handler runs before logging, so if it throws, the click is not logged.
      listener.UserProfileToutiaoVBlock$$Lambda$1__onClick$___twin___(view);
      ActionLogger.onViewClick(view, false);
   }
}
