/*
 * Wraps Dialog show and dismiss so that anything they throw is discarded. It also handles a
 * ToolbarBarrageBehavior click by running its onClickTwin and then reporting the view to
 * ActionLogger.onViewClick with false.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.app.Dialog;
import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class OBSBarrageDialogLancet {
  static void showSafely(Dialog dialog) {
    try {
      dialog.show();
    } catch (Throwable ignored) {

    }
  }

  static void dismissSafely(Dialog dialog) {
    try {
      dialog.dismiss();
    } catch (Throwable ignored) {

    }
  }

  public static void onClickView(OBSBarrageWidget.ToolbarBarrageBehavior widget, View view) {
    widget.onClickTwin(view);
    ActionLogger.onViewClick(view, false);
  }
}
