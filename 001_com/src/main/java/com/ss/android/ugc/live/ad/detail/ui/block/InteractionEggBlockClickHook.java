/*
 * Forwards a click to the block's own handler first, then records it with ActionLogger, passing
 * false as the second argument.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class InteractionEggBlockClickHook {

   public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(final InteractionEggBlock host, final View view) {
      host.InteractionEggBlock__onClick$___twin___(view);
      ActionLogger.onViewClick(view,false);
   }
}
