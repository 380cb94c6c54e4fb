/*
 * Chooses the inflater for the feedback view: the platform LayoutInflater by default, or a
 * prefixed inflater when the quality setting turns on layout-inflater hooking.
 */
package com.ss.android.ugc.live.main.feedback;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FeedBackInflater {
  static LayoutInflater createInflater(Context context) {
    boolean hookLayoutInflater;
    try {
      hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable throwable) {
      hookLayoutInflater = false;
    }
    if (!hookLayoutInflater) {
      return LayoutInflater.from(context);
    }
    return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
  }
}
