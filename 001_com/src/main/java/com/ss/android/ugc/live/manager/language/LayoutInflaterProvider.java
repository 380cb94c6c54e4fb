/*
 * Picks a LayoutInflater for a context, based on the HOOK_LAYOUT_INFLATER quality setting.
 */
package com.ss.android.ugc.live.manager.language;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
  static LayoutInflater createInflater(Context context) {
    boolean isHook = false;
    try {
      // Any Throwable from reading the setting is swallowed, so isHook stays false and the plain
      // LayoutInflater.from is used.
      isHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable throwable) {     }
    return isHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
  }
}
