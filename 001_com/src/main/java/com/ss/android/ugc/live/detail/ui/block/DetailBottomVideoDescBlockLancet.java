/*
 * Click entry for DetailBottomVideoDescBlockClickListener: it runs the listener's dispatchClick,
 * then reports the view to ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DetailBottomVideoDescBlockLancet {
  public static void onClickView(DetailBottomVideoDescBlockClickListener listener, View view) {
    // 执行原始view点击事件
    listener.dispatchClick(view);

    // This runs only after the handler returns, so a handler that throws skips this log.
    ActionLogger.onViewClick(view, false);
  }
}
