package com.ss.android.ugc.live.contacts.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ViewHolderInflaters {
  // Uses the lifecycle-aware inflater when the setting enables it; falls back to the plain one
  // if the setting cannot be read.
  static LayoutInflater inflaterFor(Context context) {
    boolean hookEnable = false;
    try {
      hookEnable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable ignore) {
    }
    // A new PrefixedLayoutInflater is built on every call, so each inflated row gets its own
    // instance.
    return hookEnable
        ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
        : LayoutInflater.from(context);
  }
}
