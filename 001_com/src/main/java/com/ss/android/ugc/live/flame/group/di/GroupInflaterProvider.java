/*
 * Picks the LayoutInflater for the group screens based on a quality setting.
 */
package com.ss.android.ugc.live.flame.group.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class GroupInflaterProvider {

  static LayoutInflater createInflater(Context context) {
    boolean hookInflater = false;
    // Any Throwable while reading the setting leaves the flag false, so the default inflater is
    // used.
    try {
      hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable tr) {
      // setting unavailable: fall back to the default inflater
    }
    // When the flag is on, the prefixed inflater from LifecycleAsyncInflater is built; otherwise
    // the module helper creates the default inflater.
    return hookInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : GroupSpaceModule.ProvidersModule.InflaterHelper.createDefaultInflater(context);
  }
}
