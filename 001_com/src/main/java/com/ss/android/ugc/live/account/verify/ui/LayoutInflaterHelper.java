package com.ss.android.ugc.live.account.verify.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterHelper {
  // Uses the async inflater when the setting is on, else the fragment's default inflater.
  static LayoutInflater createInflater(Context context) {
    // Stays false if reading the setting throws, so a settings failure falls back to the
    // fragment's default inflater.
    boolean isOpt = false;
    try {
      isOpt = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable err) {
    }
    if (isOpt) {
      return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
    }
    return IdentifyDialogFragment.access$600(context);
  }
}
