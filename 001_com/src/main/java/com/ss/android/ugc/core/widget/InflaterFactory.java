/*
 * Returns a LifecycleAsyncInflater prefixed inflater when the HOOK_LAYOUT_INFLATER quality setting
 * reads true, and the context's standard LayoutInflater otherwise.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterFactory {
  static LayoutInflater createInflater(Context context) {
    boolean hookEnabled = false;
    // A Throwable from the read keeps the flag false.
    try {
      hookEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable ex) {

    }

    return hookEnabled
        ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
        : LayoutInflater.from(context);
  }
}
