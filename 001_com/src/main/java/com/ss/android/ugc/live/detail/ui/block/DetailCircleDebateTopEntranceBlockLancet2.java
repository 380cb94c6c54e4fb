/*
 * Click entry for CircleDebateEntranceBlock's second top-entrance listener: dispatchClick runs
 * first, then ActionLogger records the clicked view.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DetailCircleDebateTopEntranceBlockLancet2 {
  public static void onClickView(
      CircleDebateEntranceBlock.DetailCircleDebateTopEntranceClickListener2 listener, View view) {
    // 执行原始view点击事件
    listener.dispatchClick(view);

    ActionLogger.onViewClick(view, false);
  }
}
