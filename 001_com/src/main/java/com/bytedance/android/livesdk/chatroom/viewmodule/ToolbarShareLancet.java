/*
 * Runs a ToolbarShareClickListener's onClickTwin with the view, then reports that view to
 * ActionLogger.onViewClick with false.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ToolbarShareLancet {
  public static void onClickView(ToolbarShareClickListener widget, View view) {
    widget.onClickTwin(view);
    ActionLogger.onViewClick(view, false);
  }
}
