package com.ss.android.ugc.live.detail.nav;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AuthorPageInflaterHook {
  // Uses the lifecycle-aware inflater when the inflater hook setting is on, else the original inflater.
  static LayoutInflater createInflater(Context context) {
    boolean hookInflater = false;
    // Any Throwable from reading the setting leaves the hook off, so a failed read falls back to
    // the original inflater.
    try {
      hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable ignored) {
    }

    return hookInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : AuthorNavFragment.AuthorPageFragment.access$600(context);
  }
}
