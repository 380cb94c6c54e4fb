/*
 * Chooses the inflater for icon cells: PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER
 * setting reads true, otherwise LayoutInflater.from; any error while reading the setting falls
 * back to the latter.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class IconInflaterHelper {

  static LayoutInflater createInflater(Context context) {
    boolean isHook = false;
    try {
      isHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
    } catch (Throwable ignored) {

    }
    return isHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
        LayoutInflater.from(context);
  }
}
