/*
 * Supplies the inflater that ChatMediaShareDialog uses. The prefixed async-lifecycle inflater is
 * returned when HOOK_LAYOUT_INFLATER is set, and LayoutInflater.from otherwise.
 */
package com.ss.android.ugc.live.at;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ChatMediaInflaterProvider {
  static LayoutInflater createInflater(Context context) {
    boolean hookInflater = false;
    try {
      // Any failure while reading the setting is ignored and treated as false, so the dialog can
      // still inflate its layout.
      hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    }catch (Throwable e){
    }
    if (hookInflater) {
      return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
    } else {
      return LayoutInflater.from(context);
    }
  }

}
