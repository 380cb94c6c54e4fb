package com.ss.android.ugc.live.profile.publish.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

/**
 * Shared by every synchronous inflation in this package, so one setting switches all of them to
 * PrefixedLayoutInflater together.
 */
public class ViewInflaters {

  // Falls back to the plain inflater when the setting is off or cannot be read.
  static LayoutInflater createViewInflater(Context context) {
    boolean useHook = false;
    try {
      useHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable ignored) {
    }
    return useHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
  }
}
