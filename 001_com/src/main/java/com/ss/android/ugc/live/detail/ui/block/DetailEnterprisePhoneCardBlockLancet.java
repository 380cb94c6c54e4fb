/*
 * Click entry for EnterprisePhoneCardBlock: it calls the block's handleClick directly, with no
 * listener in between, then logs the view.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DetailEnterprisePhoneCardBlockLancet {
  public static void onClickView(EnterprisePhoneCardBlock block, View view) {
    block.handleClick(view);

    ActionLogger.onViewClick(view, false);
  }
}
