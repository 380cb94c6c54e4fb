/*
 * Picks the LayoutInflater for LuckyBoxWidget. When the HOOK_LAYOUT_INFLATER setting reads true,
 * it builds a LifecycleAsyncInflater.PrefixedLayoutInflater; otherwise it uses
 * LuckyBoxWidget.access$600 for the context. It also handles a LuckyBoxWidget click by running the
 * widget's onClickTwin and then reporting the view to ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LuckyBoxInflaterHelper {
  static LayoutInflater createLayoutInflater(Context ctx) {
    boolean enablePrefixedLayoutInflater = false;
    // A failure reading the setting keeps the widget's default inflater.
    try {
      enablePrefixedLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable ignored) {
    }
    LayoutInflater inflater = enablePrefixedLayoutInflater
        ? new LifecycleAsyncInflater.PrefixedLayoutInflater(ctx) : LuckyBoxWidget.access$600(ctx);
    return inflater;
  }

  /**
   * The widget's action runs first; if onClickTwin throws, the ActionLogger report is never made.
   */
  public static void onClickView(LuckyBoxWidget widget, View view) {
    widget.onClickTwin(view);
    ActionLogger.onViewClick(view, false);
  }
}
