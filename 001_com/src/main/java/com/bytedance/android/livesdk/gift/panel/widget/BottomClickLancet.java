/*
 * Supplies the bottom gift-panel widget with a layout inflater and routes its clicks.
 * createLayoutInflater picks a PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER setting is on,
 * and GiftPanelBottomWidget's own inflater otherwise; onClickView runs handleClick before
 * ActionLogger reports the view.
 */
package com.bytedance.android.livesdk.gift.panel.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class BottomClickLancet {
  static LayoutInflater createLayoutInflater(Context context) {
    boolean val;
    try {
      val = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
    } catch (Throwable e) {
      val = false;
    }
    return val ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
        : GiftPanelBottomWidget.access$600(context);
  }

  public static void onClickView(GiftPanelBottomWidget giftPanelBottomWidget, View view) {
    giftPanelBottomWidget.handleClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
