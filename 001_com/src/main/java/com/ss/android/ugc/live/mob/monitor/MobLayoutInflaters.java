/*
 * Chooses the inflater for the entry view. When the HOOK_LAYOUT_INFLATER quality setting is on it
 * uses a prefixed async-lifecycle inflater, otherwise the context's standard LayoutInflater.
 */
package com.ss.android.ugc.live.mob.monitor;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class MobLayoutInflaters {
  static LayoutInflater createInflater(Context context) {
    boolean hookInflater = false;
    // If reading the setting throws for any reason, the flag stays false and the standard inflater
    // is used.
    try {
      hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable e) {

    }

    return hookInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
  }
}
