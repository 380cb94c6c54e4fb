/*
 * Same shape as the first bind wrapper but for the second bind handler: the view goes to that
 * handler first, and ActionLogger records it only after the handler returns.
 */
package com.ss.android.ugc.live.detail.nav;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NavBindSecondClickLancet {
  // Runs the original click handler, then records the click.
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(DetailNavAdapter.NavViewHolder.NavViewHolderBindSecond listener, View view) {
    com.ss.android.ugc.live.detail.nav.DetailNavAdapter$NavViewHolder$bind$2__onClick$___twin___(view);
    ActionLogger.onViewClick(view, false);
  }
}
