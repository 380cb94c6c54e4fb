/*
 * Runs the listener's click handling first, then reports the clicked view to ActionLogger with
 * flag false.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class InteractionClickLancet {
  public static void onClickView(InteractionClickListener interactionClickListener, View v) {
    interactionClickListener.handleClick(v);
    ActionLogger.onViewClick(v, false);
  }
}
