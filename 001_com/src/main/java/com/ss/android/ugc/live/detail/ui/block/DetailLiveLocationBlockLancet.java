/*
 * Click entry for DetailLiveLocationBlockClickListener: dispatchClick runs first, then
 * ActionLogger records the clicked view.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DetailLiveLocationBlockLancet {
  public static void onClickView(DetailLiveLocationBlockClickListener listener, View view) {
    // 执行原始view点击事件
    listener.dispatchClick(view);

    ActionLogger.onViewClick(view, false);
  }
}
