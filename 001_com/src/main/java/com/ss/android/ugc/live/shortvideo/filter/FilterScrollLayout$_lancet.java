/*
 * Chooses the layout inflater for a context: when the HOOK_LAYOUT_INFLATER quality setting is true
 * it returns a LifecycleAsyncInflater.PrefixedLayoutInflater, and otherwise, or if reading the
 * setting throws, the platform inflater.
 */
package com.ss.android.ugc.live.shortvideo.filter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FilterScrollLayout$_lancet {
  private FilterScrollLayout$_lancet() {
  }

  static LayoutInflater com_ss_android_ugc_live_lancet_CrashFixLancet_from(Context context) {
    boolean hook = false;
    try {
      hook = (boolean) QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable e)  {
      //ignore
    }
    return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
  }
}
