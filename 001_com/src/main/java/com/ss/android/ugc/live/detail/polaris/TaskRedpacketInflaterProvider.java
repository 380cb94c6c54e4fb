/*
 * Chooses the inflater for the task red packet layout: a PrefixedLayoutInflater when
 * HOOK_LAYOUT_INFLATER reads true, otherwise LayoutInflater.from(context). Any Throwable from
 * reading the setting counts as false.
 */
package com.ss.android.ugc.live.detail.polaris;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class TaskRedpacketInflaterProvider {

  static LayoutInflater createTaskRedpacketInflater(Context context) {
    boolean hookPoiHeadInflater;
    try {
      hookPoiHeadInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable throwable) {
      hookPoiHeadInflater = false;
    }
    return hookPoiHeadInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
        : LayoutInflater.from(context);
  }
}
