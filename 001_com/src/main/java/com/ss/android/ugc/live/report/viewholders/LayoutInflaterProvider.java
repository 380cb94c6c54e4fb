/*
 * Chooses the LayoutInflater for report view holders: a PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER setting is on, otherwise the context's standard inflater.
 */
package com.ss.android.ugc.live.report.viewholders;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
  static LayoutInflater createInflater(Context context) {
    boolean hookLayoutInflater = false;

    // Any failure while reading the setting is swallowed, and the standard inflater is used.
    try {
      hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable e) {
    }

    return hookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
  }
}
