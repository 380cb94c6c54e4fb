/*
 * Chooses the LayoutInflater that MobActivity uses. It returns a PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER quality setting is on, and the context's standard inflater otherwise.
 */
package com.ss.android.ugc.live.mob.monitor;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ActivityInflaterHelper {
    static LayoutInflater createInflater(Context context) {
      // Starts false, so a setting that throws while being read falls back to LayoutInflater.from.
      boolean enableSplit = false;
      try {
        enableSplit = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
      } catch (Throwable t) {
        // keep the plain inflater when the setting can't be read
      }
      return enableSplit ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
