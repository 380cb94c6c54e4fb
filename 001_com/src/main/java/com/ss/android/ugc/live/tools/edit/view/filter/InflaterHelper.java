/*
 * Picks the LayoutInflater used to inflate the filter layout: a prefixed lifecycle async inflater
 * when the HOOK_LAYOUT_INFLATER quality setting is on, otherwise the standard one.
 */
package com.ss.android.ugc.live.tools.edit.view.filter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterHelper {
  static LayoutInflater createInflater(Context context ) {
    boolean enable = false;
    // Any Throwable from reading the setting leaves enable false, so the standard inflater is
    // used.
    try {
      enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
    } catch (Throwable t) {

    }
    return enable ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
  }
}
