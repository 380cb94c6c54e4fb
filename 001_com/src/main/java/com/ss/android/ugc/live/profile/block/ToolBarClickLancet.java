/*
 * Static hook for the profile toolbar block's click, called with the block itself and the clicked
 * view.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ToolBarClickLancet {
   public ToolBarClickLancet() {
   }

   // Runs the original click handler, then reports the click.
   public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(UserProfileToolBarBlock block, View view) {
      // The handler runs before the logging call, so if it throws, the click is not logged.
      block.UserProfileToolBarBlock__onClick$___twin___(view);
      ActionLogger.onViewClick(view, false);
   }
}
