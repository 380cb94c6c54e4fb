/*
 * Static hook for WatchAllRecUserClickListener clicks, called with that listener and the clicked
 * view.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class WatchAllClickLancet {
   public WatchAllClickLancet() {
   }

   // Runs the original click handler, then reports the click.
   public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(WatchAllRecUserClickListener listener, View view) {
      // The handler runs before logging, so if it throws, the click is not logged.
      listener.UserProfileWatchAllRecUserBlock$1$$Lambda$0__onClick$___twin___(view);
      ActionLogger.onViewClick(view, false);
   }
}
